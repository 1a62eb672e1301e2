/*
 * Jackson-bound model of one block inside a layout, with its identifiers, position, block type,
 * style and the Widget list it shows. On serialization NON_NULL omits every null field and
 * JsonPropertyOrder fixes the order of the named fields; any other JSON fields are kept in
 * additionalProperties by the any-setter and written back by the any-getter.
 */
package se.melravel.tvepg.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL applies at class level, so an unset widgets list or position is left out of the output
 * instead of being written as null.
 */
@com.fasterxml.jackson.annotation.JsonInclude(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
@com.fasterxml.jackson.annotation.JsonPropertyOrder({
    "id",
    "name",
    "slug",
    "type",
    "position",
    "block_type",
    "style",
    "widgets"
})
@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public class PageBlock {

    @com.fasterxml.jackson.annotation.JsonProperty("id")
    private Long id;
    @com.fasterxml.jackson.annotation.JsonProperty("name")
    private String name;
    @com.fasterxml.jackson.annotation.JsonProperty("slug")
    private String slug;
    @com.fasterxml.jackson.annotation.JsonProperty("type")
    private String type;
    // Boxed Integer, so a block without position keeps null; unboxing it into an int without a
    // check throws NullPointerException.
    @com.fasterxml.jackson.annotation.JsonProperty("position")
    private Integer position;
    @com.fasterxml.jackson.annotation.JsonProperty("block_type")
    private String blockType;
    @com.fasterxml.jackson.annotation.JsonProperty("style")
    private String style;
    // Null by default, so a block with no widgets in the JSON returns null from getWidgets, not an
    // empty list.
    @com.fasterxml.jackson.annotation.JsonProperty("widgets")
    private List<Widget> widgets = null;
    @com.fasterxml.jackson.annotation.JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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

    @com.fasterxml.jackson.annotation.JsonProperty("position")
    public Integer getPosition() {
        return position;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("position")
    public void setPosition(Integer position) {
        this.position = position;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("block_type")
    public String getBlockType() {
        return blockType;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("block_type")
    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("style")
    public String getStyle() {
        return style;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("style")
    public void setStyle(String style) {
        this.style = style;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("widgets")
    public List<Widget> getWidgets() {
        return widgets;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("widgets")
    public void setWidgets(List<Widget> widgets) {
        this.widgets = widgets;
    }

    // Hands out the live map, so entries added by the caller are serialized too.
    @com.fasterxml.jackson.annotation.JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Fills the map during deserialization with each field not named above; a repeated name
    // overwrites the earlier value.
    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
