/*
 * Models one widget inside a layout block, carrying the layout settings and the playlist of
 * channels. EpgResponse reads layout for the day counts and playlist for the channel and schedule
 * lookups. Other keys go into a map through the any-setter and are written back by the any-getter.
 */
package se.melravel.tvepg.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * Because there is an any-setter, unknown keys are collected rather than dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Widget {

    @JsonProperty("id")
    private Long id;
    /**
     * Source of the days-backward and days-forward counts; a widget without it makes those lookups
     * fail.
     */
    @JsonProperty("layout")
    private EpgLayout layout;
    @JsonProperty("name")
    private String name;
    /**
     * Holds the channel contents that are indexed by position for schedule lookups.
     */
    @JsonProperty("playlist")
    private Playlist2 playlist;
    @JsonProperty("slug")
    private String slug;
    @JsonProperty("type")
    private String type;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("id")
    public Long getId() {
        return this.id;
    }

    @JsonProperty("layout")
    public EpgLayout getLayout() {
        return this.layout;
    }

    @JsonProperty("name")
    public String getName() {
        return this.name;
    }

    @JsonProperty("playlist")
    public Playlist2 getPlaylist() {
        return this.playlist;
    }

    @JsonProperty("slug")
    public String getSlug() {
        return this.slug;
    }

    @JsonProperty("type")
    public String getType() {
        return this.type;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("layout")
    public void setLayout(EpgLayout epgLayout) {
        this.layout = epgLayout;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("playlist")
    public void setPlaylist(Playlist2 playlist) {
        this.playlist = playlist;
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
