/*
 * Holds one guide channel's logo URL, display name, id and favorite flag, all fixed at
 * construction, plus a selection flag that callers can change afterwards through its setter.
 */
package domain;

/**
 * A channel row of the guide grid.
 */
public class EpgChannel {

    private final String logoUrl;
    private final String name;
    private final String channelId;
    private final boolean favorite;
    /**
     * The only mutable field; it starts false because the constructor never sets it.
     */
    private boolean selected;

    public EpgChannel(String logoUrl, String name, String channelId, boolean favorite) {
        this.logoUrl = logoUrl;
        this.name = name;
        this.channelId = channelId;
        this.favorite = favorite;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
