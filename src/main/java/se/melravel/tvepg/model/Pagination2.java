/*
 * Holds paging metadata as bound by Jackson. limit, page and total_size are boxed Integers, so a
 * missing key leaves null rather than 0. The url key binds to a nested Paging object rather than
 * to a string. Unrecognised keys land in additionalProperties and are written back by the
 * any-getter.
 */
package se.melravel.tvepg.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Pagination2 {

    @JsonProperty("limit")
    private Integer limit;
    @JsonProperty("page")
    private Integer page;
    @JsonProperty("total_size")
    private Integer totalSize;
    /**
     * The JSON value must be an object that Jackson can map to Paging.
     */
    @JsonProperty("url")
    private Paging url;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("limit")
    public Integer getLimit() {
        return limit;
    }

    @JsonProperty("page")
    public Integer getPage() {
        return page;
    }

    @JsonProperty("total_size")
    public Integer getTotalSize() {
        return totalSize;
    }

    @JsonProperty("url")
    public Paging getUrl() {
        return url;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("limit")
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @JsonProperty("page")
    public void setPage(Integer page) {
        this.page = page;
    }

    @JsonProperty("total_size")
    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

    @JsonProperty("url")
    public void setUrl(Paging url) {
        this.url = url;
    }

}
