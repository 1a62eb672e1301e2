/*
 * Jackson-bound model of a page layout: identifying fields, a design string and the list of
 * PageBlock entries it contains. Unlike PageBlock it has no any-setter, so JSON fields without a
 * mapped property are dropped under ignoreUnknown.
 */
package se.melravel.tvepg.model;

import java.util.List;

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public class Layout2 {

    /**
     * Boxed Long, so a missing id stays null instead of 0.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("id")
    private Long id;
    @com.fasterxml.jackson.annotation.JsonProperty("name")
    private String name;
    @com.fasterxml.jackson.annotation.JsonProperty("slug")
    private String slug;
    @com.fasterxml.jackson.annotation.JsonProperty("type")
    private String type;
    @com.fasterxml.jackson.annotation.JsonProperty("design")
    private String design;
    /**
     * Null until the JSON carries blocks or setBlocks is called, so readers must check it before
     * iterating.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("blocks")
    private List<PageBlock> blocks = null;

    @com.fasterxml.jackson.annotation.JsonProperty("id")
    public Long getId() {
        return id;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("name")
    public String getName() {
        return name;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("slug")
    public String getSlug() {
        return slug;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("slug")
    public void setSlug(String slug) {
        this.slug = slug;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("type")
    public String getType() {
        return type;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("design")
    public String getDesign() {
        return design;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("design")
    public void setDesign(String design) {
        this.design = design;
    }

    /**
     * Returns the held list itself, so edits by the caller change this layout's blocks.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("blocks")
    public List<PageBlock> getBlocks() {
        return blocks;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("blocks")
    public void setBlocks(List<PageBlock> blocks) {
        this.blocks = blocks;
    }

}
