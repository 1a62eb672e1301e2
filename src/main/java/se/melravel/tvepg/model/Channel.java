/*
 * Maps one channel object from the server JSON with Jackson, holding its metadata, its schedule of
 * EpgEvent entries, its Subscription products and its StreamInfo video. Besides the plain
 * accessors, three methods derive values: getStreamId reads the stream id through video,
 * isFreeToPlay scans the products, and getAssetType falls back to type. JSON fields without a
 * mapped property are kept in additionalProperties through the any-setter, and the any-getter
 * writes them back out on serialization.
 */
package se.melravel.tvepg.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public class Channel {

    @com.fasterxml.jackson.annotation.JsonProperty("channel_number")
    private String channelNumber;
    @com.fasterxml.jackson.annotation.JsonProperty("name")
    private String name;
    @com.fasterxml.jackson.annotation.JsonProperty("slug")
    private String slug;
    @com.fasterxml.jackson.annotation.JsonProperty("id")
    private Long id;
    /**
     * Starts as null, so callers must check it when the JSON has no age_rating.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("age_rating")
    private List<Region> ageRating = null;
    @com.fasterxml.jackson.annotation.JsonProperty("short_description")
    private String shortDescription;
    @com.fasterxml.jackson.annotation.JsonProperty("image")
    private MediaUrl image;
    @com.fasterxml.jackson.annotation.JsonProperty("rating")
    private Integer rating;
    @com.fasterxml.jackson.annotation.JsonProperty("asset_type")
    private String assetType;
    @com.fasterxml.jackson.annotation.JsonProperty("added_date")
    private String addedDate;
    @com.fasterxml.jackson.annotation.JsonProperty("type")
    private String type;

    /**
     * Starts as an empty list, so it stays non-null when the JSON omits scheduling; an explicit
     * null in the JSON or setScheduleList(null) still makes it null.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("scheduling")
    private List<EpgEvent> scheduleList = new ArrayList<>();

    @com.fasterxml.jackson.annotation.JsonProperty("store_product_ids")
    protected List<Subscription> storeProductIds;

    public List<Subscription> getStoreProductIds() {
        return this.storeProductIds;
    }

    public void setStoreProductIds(List<Subscription> storeProductIds) {
        this.storeProductIds = storeProductIds;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("video")
    private StreamInfo video;

    public StreamInfo getVideo() {
        return video;
    }

    public void setVideo(StreamInfo video) {
        this.video = video;
    }

    @com.fasterxml.jackson.annotation.JsonIgnore
    public String getStreamId() {
        if (video != null && video.getStreams()!=null) {
            return video.getStreams().getId();
        }
        return "";
    }

    public boolean isFreeToPlay() {
        if (storeProductIds != null) {
            for (Subscription subscription : storeProductIds) {
                String type = subscription.getProductType();
                // Case-insensitive match that stops at the first hit: product types [null, "SVOD",
                // "Avod"] skip the null, miss on SVOD and return true on Avod; a null or empty
                // list returns false.
                if (type != null && (type.equalsIgnoreCase("free") || type.equalsIgnoreCase("avod"))) {
                    return true;
                }
            }
        }
        return false;
    }


    @com.fasterxml.jackson.annotation.JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @com.fasterxml.jackson.annotation.JsonProperty("channel_number")
    public String getChannelNumber() {
        return channelNumber;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("channel_number")
    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public Channel() {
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


    @com.fasterxml.jackson.annotation.JsonProperty("id")
    public Long getId() {
        return id;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }


    @com.fasterxml.jackson.annotation.JsonProperty("age_rating")
    public List<Region> getAgeRating() {
        return ageRating;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("age_rating")
    public void setAgeRating(List<Region> ageRating) {
        this.ageRating = ageRating;
    }


    @com.fasterxml.jackson.annotation.JsonProperty("short_description")
    public String getShortDescription() {
        return shortDescription;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("short_description")
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }


    @com.fasterxml.jackson.annotation.JsonProperty("image")
    public MediaUrl getImage() {
        return image;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("image")
    public void setImage(MediaUrl image) {
        this.image = image;
    }


    @com.fasterxml.jackson.annotation.JsonProperty("rating")
    public Integer getRating() {
        return rating;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("rating")
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    /**
     * Falls back to type when asset_type is null or empty, so asset_type "" with type "live"
     * returns "live". Serialization also goes through this getter, so the fallback value is
     * written under asset_type.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("asset_type")
    public String getAssetType() {
        if (assetType == null || assetType.isEmpty()) {
            return type;
        }
        return assetType;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("asset_type")
    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public List<EpgEvent> getScheduleList() {
        return scheduleList;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("added_date")
    public String getAddedDate() {
        return addedDate;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("added_date")
    public void setAddedDate(String addedDate) {
        this.addedDate = addedDate;
    }


    /**
     * Returns the live map, not a copy, so changes made by the caller alter what gets serialized.
     */
    @com.fasterxml.jackson.annotation.JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setScheduleList(List<EpgEvent> scheduleList) {
        this.scheduleList = scheduleList;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("type")
    public String getType() {
        return type;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }


    /**
     * A repeated name replaces the earlier value, as HashMap.put does.
     */
    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }


}
