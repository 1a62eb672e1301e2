/*
 * Holds one nullable Integer flag per asset type that can be favourited, which callers set and
 * read through plain accessors. The is...Active checks turn each flag into a boolean, and all six
 * go through the same private isActive test, so the rule for what counts as active is kept in one
 * place.
 */
package uk.brinerix.template.models.dto;

/**
 * Which asset types may be marked as favourites. A type is active only when its value is 1.
 */
public class FavoriteSettings {
    private Integer channel;
    private Integer series;
    private Integer season;
    private Integer episode;
    private Integer movie;
    private Integer event;

    public Integer getChannel() { return channel; }
    public void setChannel(Integer channel) { this.channel = channel; }
    public Integer getSeries() { return series; }
    public void setSeries(Integer series) { this.series = series; }
    public Integer getSeason() { return season; }
    public void setSeason(Integer season) { this.season = season; }
    public Integer getEpisode() { return episode; }
    public void setEpisode(Integer episode) { this.episode = episode; }
    public Integer getMovie() { return movie; }
    public void setMovie(Integer movie) { this.movie = movie; }
    public Integer getEvent() { return event; }
    public void setEvent(Integer event) { this.event = event; }

    public boolean isChannelFavoritesActive() { return isActive(channel); }
    public boolean isSeriesFavoritesActive() { return isActive(series); }
    public boolean isSeasonsFavoritesActive() { return isActive(season); }
    public boolean isEpisodesFavoritesActive() { return isActive(episode); }
    public boolean isMoviesFavoritesActive() { return isActive(movie); }
    public boolean isEventFavoritesActive() { return isActive(event); }

    private static boolean isActive(Integer value) {
        // A null flag counts as inactive. The null check has to come first, because comparing a
        // null Integer with 1 unboxes it and throws NullPointerException. For example, null and 2
        // both give false, and 1 gives true.
        return value != null && value == 1;
    }
}
