package db

interface PlaylistItemStore
