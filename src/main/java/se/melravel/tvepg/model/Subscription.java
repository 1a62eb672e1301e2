/*
 * Carries one subscription product as bound from JSON, with snake-case keys mapped onto camel-case
 * fields. The fields are protected, so subclasses read them directly. Unknown keys are skipped.
 */
package se.melravel.tvepg.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Subscription {

    /**
     * Jackson joins each unannotated getter and setter to the field that shares its name, so the
     * snake-case key set on the field applies to all three.
     */
    @JsonProperty("currency")
    protected String currency;
    @JsonProperty("expiry_date")
    protected long expiryDate;
    @JsonProperty("headline")
    protected String headline;
    @JsonProperty("id")
    protected String id;
    @JsonProperty("original_name")
    protected String originalName;
    @JsonProperty("price")
    protected float price;
    @JsonProperty("product_id")
    protected String productId;
    @JsonProperty("product_interval")
    protected String productInterval;
    @JsonProperty("product_name")
    protected String productName;
    @JsonProperty("product_type")
    protected String productType;
    @JsonProperty("trial_time")
    protected long trialTime;

    public String getCurrency() {
        return this.currency;
    }

    public long getExpiryDate() {
        return this.expiryDate;
    }

    public String getHeadline() {
        return this.headline;
    }

    public String getId() {
        return this.id;
    }

    public String getOriginalName() {
        return this.originalName;
    }

    public float getPrice() {
        return this.price;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductInterval() {
        return this.productInterval;
    }

    public String getProductName() {
        return this.productName;
    }

    @JsonProperty("product_type")
    public String getProductType() {
        return this.productType;
    }

    public long getTrialTime() {
        return this.trialTime;
    }

    public void setCurrency(String str) {
        this.currency = str;
    }

    public void setExpiryDate(long j) {
        this.expiryDate = j;
    }

    public void setHeadline(String str) {
        this.headline = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setOriginalName(String str) {
        this.originalName = str;
    }

    public void setPrice(float f) {
        this.price = f;
    }

    public void setProductId(String str) {
        this.productId = str;
    }

    public void setProductInterval(String str) {
        this.productInterval = str;
    }

    public void setProductName(String str) {
        this.productName = str;
    }

    @JsonProperty("product_type")
    public void setProductType(String str) {
        this.productType = str;
    }

    public void setTrialTime(long j) {
        this.trialTime = j;
    }
}
