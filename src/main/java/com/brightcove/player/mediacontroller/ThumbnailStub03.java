/*
 * Declares an empty final class with no members or explicit constructor.
 */
package com.brightcove.player.mediacontroller;

public final class ThumbnailStub03
{
}
