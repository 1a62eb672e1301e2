/*
 * Holds a playlist as bound by Jackson. It carries identifying data (id, name, slug, type,
 * playlist_ref), a description, genres, pagination, an seo object and its contents as a list of
 * Channel objects. Every list starts as null and stays null when its key is absent, so readers
 * check before iterating. Keys without a matching property go to additionalProperties and are
 * serialized back as top-level keys.
 */
package se.melravel.tvepg.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Playlist2 {

    @JsonProperty("asset_type")
    private List<String> assetType = null;
    /**
     * Each element is a Channel, the type EpgGrid turns into EpgChannel entries and event rows.
     */
    @JsonProperty("contents")
    private List<Channel> contents = null;
    @JsonProperty("description")
    private String description;
    /**
     * Genre entries, each with a name, slug and type.
     */
    @JsonProperty("genres")
    private List<Genre> genres = null;
    /**
     * Boxed Long, null when the id key is missing.
     */
    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    private String name;
    /**
     * Nested paging metadata; null when the response has no pagination object.
     */
    @JsonProperty("pagination")
    private Pagination2 pagination;
    @JsonProperty("playlist_ref")
    private String playlistRef;
    /**
     * The seo key binds to a ContentDetails object, not to plain text.
     */
    @JsonProperty("seo")
    private ContentDetails seo;
    @JsonProperty("slug")
    private String slug;
    @JsonProperty("type")
    private String type;
    /**
     * Collects keys that none of the annotated properties match.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("asset_type")
    public List<String> getAssetType() {
        return assetType;
    }

    @JsonProperty("contents")
    public List<Channel> getContents() {
        return contents;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("genres")
    public List<Genre> getGenres() {
        return genres;
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("pagination")
    public Pagination2 getPagination() {
        return pagination;
    }

    @JsonProperty("playlist_ref")
    public String getPlaylistRef() {
        return playlistRef;
    }

    @JsonProperty("seo")
    public ContentDetails getSeo() {
        return seo;
    }

    @JsonProperty("slug")
    public String getSlug() {
        return slug;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("asset_type")
    public void setAssetType(List<String> assetType) {
        this.assetType = assetType;
    }

    @JsonProperty("contents")
    public void setContents(List<Channel> contents) {
        this.contents = contents;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("genres")
    public void setGenres(List<Genre> genres) {
        this.genres = genres;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("pagination")
    public void setPagination(Pagination2 pagination) {
        this.pagination = pagination;
    }

    @JsonProperty("playlist_ref")
    public void setPlaylistRef(String playlistRef) {
        this.playlistRef = playlistRef;
    }

    @JsonProperty("seo")
    public void setSeo(ContentDetails seo) {
        this.seo = seo;
    }

    @JsonProperty("slug")
    public void setSlug(String slug) {
        this.slug = slug;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

}
