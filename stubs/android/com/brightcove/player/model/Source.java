// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

/** One playable rendition; "url" and "deliveryType" are kept in the properties map. */
public class Source {

    private final Map<String, Object> properties;

    public Source(String url, DeliveryType deliveryType) {
        this(new HashMap<String, Object>());
        properties.put("url", url);
        properties.put("deliveryType", deliveryType);
    }

    public Source(Map<String, Object> properties) {
        this.properties = properties;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getStringProperty(String key) {
        Object value = properties.get(key);
        return value == null ? null : value.toString();
    }

    public String getUrl() {
        return getStringProperty("url");
    }

    public DeliveryType getDeliveryType() {
        Object type = properties.get("deliveryType");
        if (type instanceof DeliveryType) {
            return (DeliveryType) type;
        }
        try {
            return DeliveryType.valueOf(String.valueOf(type));
        } catch (IllegalArgumentException e) {
            return DeliveryType.UNKNOWN;
        }
    }
}
