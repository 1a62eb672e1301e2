package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import uk.brinerix.template.models.dto.Contents;

public abstract class DetailsBinding8 extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView yearLabel;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView genreLabel;

  @NonNull
  public final RelativeLayout favoriteContainer;

  @NonNull
  public final TextView synopsisView;

  @NonNull
  public final TextView contentsLabel;

  /**
   * This is a rating widget from a separate library rather than a platform view, so its methods
   * differ from those of the TextView labels around it.
   */
  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView directorLabel;

  @NonNull
  public final TextView writersLabel;

  @NonNull
  public final TextView actorsLabel;

  @NonNull
  public final TextView producerLabel;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView studioLabel;

  @NonNull
  public final TextView copyrightLabel;

  @NonNull
  public final TextView audioLanguageLabel;

  /**
   * Protected values that match the setters below, kept so a concrete subclass can store what each
   * setter receives.
   */
  protected String title;

  protected String synopsis;

  protected String year;

  protected String duration;

  protected String rating;

  /**
   * The only model-typed value here; every other value is a String or, for isFavorite, a Boolean.
   */
  protected Contents contents;

  protected String audioLanguage;

  protected String subtitleLanguage;

  protected String director;

  protected String writers;

  protected String actors;

  protected String producer;

  protected String country;

  protected String studio;

  protected String copyright;

  protected String genre;

  /**
   * Boxed Boolean, so it has three states: true, false and null.
   */
  protected Boolean isFavorite;
  /**
   * java.lang.String is written out in full here, but it is the same type as the plain String
   * fields above.
   */
  protected java.lang.String durationText;

  protected java.lang.String genreText;

  protected java.lang.String language;

  protected java.lang.String priceText;

  protected java.lang.String ratingText;

  protected java.lang.String subtitleText;

  protected String synopsisText;

  protected String title4;

  protected java.lang.String yearText;


  /**
   * Takes the twenty views in the order the fields are declared. Many share the TextView type, so
   * swapping two such arguments still compiles but wires the wrong label.
   */
  protected DetailsBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, LinearLayout detailsContainer, TextView yearLabel,
      TextView durationLabel, TextView ratingLabel, TextView genreLabel,
      RelativeLayout favoriteContainer, TextView synopsisView, TextView contentsLabel,
      SimpleRatingBar ratingBar, ScrollView scrollView, TextView directorLabel,
      TextView writersLabel, TextView actorsLabel, TextView producerLabel, TextView countryLabel,
      TextView studioLabel, TextView copyrightLabel, TextView audioLanguageLabel) {
    // The base binding gets the root view and field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailsContainer = detailsContainer;
    this.yearLabel = yearLabel;
    this.durationLabel = durationLabel;
    this.ratingLabel = ratingLabel;
    this.genreLabel = genreLabel;
    this.favoriteContainer = favoriteContainer;
    this.synopsisView = synopsisView;
    this.contentsLabel = contentsLabel;
    this.ratingBar = ratingBar;
    this.scrollView = scrollView;
    this.directorLabel = directorLabel;
    this.writersLabel = writersLabel;
    this.actorsLabel = actorsLabel;
    this.producerLabel = producerLabel;
    this.countryLabel = countryLabel;
    this.studioLabel = studioLabel;
    this.copyrightLabel = copyrightLabel;
    this.audioLanguageLabel = audioLanguageLabel;
  }

  /**
   * Every setter from here down is abstract and takes a nullable argument, so passing null is part
   * of each one's contract.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setSynopsis(@Nullable String synopsis);

  public abstract void setYear(@Nullable String year);

  public abstract void setDuration(@Nullable String duration);

  public abstract void setRating(@Nullable String rating);

  public abstract void setContents(@Nullable Contents contents);

  public abstract void setAudioLanguage(@Nullable String audioLanguage);

  public abstract void setSubtitleLanguage(@Nullable String subtitleLanguage);

  public abstract void setDirector(@Nullable String director);

  public abstract void setWriters(@Nullable String writers);

  public abstract void setActors(@Nullable String actors);

  public abstract void setProducer(@Nullable String producer);

  public abstract void setCountry(@Nullable String country);

  public abstract void setStudio(@Nullable String studio);

  public abstract void setCopyright(@Nullable String copyright);

  public abstract void setGenre(@Nullable String genre);

  public abstract void setIsFavorite(@Nullable Boolean isFavorite);

  public abstract void setShortDescription(@Nullable String shortDescription);

  /**
   * setTitle4 is separate from setTitle, and each has its own protected field, title4 and title.
   */
  public abstract void setTitle4(@Nullable String title4);

  public abstract void setBadgeText(@Nullable String badgeText);

  public abstract void setDescription(@Nullable String description);

  public abstract void setPriceText(@Nullable String priceText);

  public abstract void setReleaseDate(@Nullable String releaseDate);

  public abstract void setCastInfo(@Nullable String castInfo);

  public abstract void setLanguage(@Nullable String language);

  public abstract void setSubtitle(@Nullable String subtitle);
}
