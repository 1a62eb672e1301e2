/*
 * Jackson-bound model of one region entry, the element type of Channel's age_rating list, carrying
 * a description, id, numeric level, name and country code. JSON fields without a mapped property
 * are collected in additionalProperties through the any-setter and written back out by the
 * any-getter.
 */
package se.melravel.tvepg.model;

import java.util.HashMap;
import java.util.Map;

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public class Region {

    @com.fasterxml.jackson.annotation.JsonProperty("description")
    private String description;
    /**
     * Boxed Long, unlike level, so a missing id stays null.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("id")
    private Long id;
    /**
     * Primitive int, so a region without level reads as 0, which cannot be told apart from a real
     * level of 0.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("level")
    private int level;
    @com.fasterxml.jackson.annotation.JsonProperty("name")
    private String name;
    @com.fasterxml.jackson.annotation.JsonProperty("country_code")
    private String countryCode;
    @com.fasterxml.jackson.annotation.JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @com.fasterxml.jackson.annotation.JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }



    @com.fasterxml.jackson.annotation.JsonProperty("id")
    public Long getId() {
        return id;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }


    @com.fasterxml.jackson.annotation.JsonProperty("level")
    public int getLevel() {
        return level;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("level")
    public void setLevel(int level) {
        this.level = level;
    }


    @com.fasterxml.jackson.annotation.JsonProperty("name")
    public String getName() {
        return name;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }


    @com.fasterxml.jackson.annotation.JsonProperty("country_code")
    public String getCountryCode() {
        return countryCode;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("country_code")
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    /**
     * Returns the live map, so caller edits show up in serialized output.
     */
    @com.fasterxml.jackson.annotation.JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A repeated field name overwrites the earlier value.
     */
    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }


}
