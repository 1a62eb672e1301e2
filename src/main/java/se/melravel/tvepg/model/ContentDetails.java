/*
 * Holds the descriptive text block of a content item as read from JSON: a description, a name and
 * a keyword list. Jackson fills the three named fields through the annotated setters, and any
 * other key goes through the any-setter into a map. The any-getter writes those keys back out
 * beside the named ones when the object is serialized.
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

/**
 * With an any-setter present, keys that match no named property go to the map rather than being
 * dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentDetails {

    @JsonProperty("description")
    private String description;
    @JsonProperty("keywords")
    private List<Object> keywords = null;
    @JsonProperty("name")
    private String name;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("description")
    public String getDescription() {
        return this.description;
    }

    @JsonProperty("keywords")
    public List<Object> getKeywords() {
        return this.keywords;
    }

    @JsonProperty("name")
    public String getName() {
        return this.name;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("keywords")
    public void setKeywords(List<Object> keywords) {
        this.keywords = keywords;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }
}
