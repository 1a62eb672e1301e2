/*
 * Maps Android layout resource ids and root-view tags to concrete ViewDataBinding objects for the
 * androidx data binding library, and maps binding variable ids back to property names. A call to
 * getDataBinder first turns the resource id into a dense local number from 1 to 216 through the
 * layoutIds table. It then picks one of five create methods by that number's block of 50, and that
 * method checks the view's tag before constructing the binding. Tags name the resource folder, so
 * one layout inflated from a plain or a screen-width-qualified folder can yield different binding
 * classes. getLayoutId runs the reverse lookup from tag to resource id, and collectDependencies
 * lists two further mappers. Every table is static and is filled only in static initialisers.
 */
package uk.brinerix.template;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AboutDeviceBinding;
import app.databinding.AccountProfileBinding;
import app.databinding.ActionButtonBinding;
import app.databinding.ActionButtonsBinding;
import app.databinding.ActionItemBinding;
import app.databinding.AgeRatingItemBinding;
import app.databinding.AppCodeBinding;
import app.databinding.AssetDetailsBinding2;
import app.databinding.AssetDetailsBinding;
import app.databinding.AssetLayoutItemBinding;
import app.databinding.AuthPopupBinding;
import app.databinding.AvatarBinding;
import app.databinding.BackgroundBinding2;
import app.databinding.BackgroundBinding;
import app.databinding.BackgroundScreenBinding;
import app.databinding.BlockListBinding4;
import app.databinding.BlockListBinding;
import app.databinding.ButtonTextBinding;
import app.databinding.CancelSubscriptionBinding;
import app.databinding.CastControlsBinding;
import app.databinding.CategoryDownloadBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.ChannelNumberBinding;
import app.databinding.ClosablePopupBinding;
import app.databinding.ClosePopupBinding;
import app.databinding.ContentAppBarBinding;
import app.databinding.ContentContainerBinding2;
import app.databinding.ContentInfoBinding;
import app.databinding.ContentScheduleBinding;
import app.databinding.DetailsBinding2;
import app.databinding.DetailsBinding4;
import app.databinding.DetailsBinding5;
import app.databinding.DetailsBinding6;
import app.databinding.DetailsBinding9;
import app.databinding.DetailsBinding;
import app.databinding.DetailsContentBinding2;
import app.databinding.DetailsEpisodeBinding;
import app.databinding.DetailsEpisodesBinding;
import app.databinding.DetailsHeaderBinding;
import app.databinding.DetailsInfoBinding2;
import app.databinding.DetailsInfoBinding3;
import app.databinding.DetailsInfoBinding4;
import app.databinding.DetailsInfoBinding;
import app.databinding.DetailsInfoBindingImpl;
import app.databinding.DetailsRatingBinding2;
import app.databinding.DetailsScreenBinding2;
import app.databinding.DetailsScreenBinding4;
import app.databinding.DetailsScreenBinding6;
import app.databinding.DetailsScreenBinding7;
import app.databinding.DetailsScreenBinding8;
import app.databinding.DetailsScreenBindingImpl;
import app.databinding.DetailsViewState;
import app.databinding.DeviceItemBinding;
import app.databinding.DevicesFragmentBinding;
import app.databinding.DialogBinding2;
import app.databinding.DialogBinding;
import app.databinding.DownloadButtonBinding2;
import app.databinding.DownloadButtonBinding;
import app.databinding.DownloadItemBinding2;
import app.databinding.DownloadItemBinding3;
import app.databinding.DownloadItemBinding4;
import app.databinding.DownloadItemBinding;
import app.databinding.DownloadPopupBinding;
import app.databinding.DownloadStatusBinding;
import app.databinding.DownloadStatusItemBinding;
import app.databinding.DownloadsBinding;
import app.databinding.DownloadsEpisodesBinding;
import app.databinding.DrawerMainBinding;
import app.databinding.EditProfileBinding;
import app.databinding.EpisodeDetailsBinding3;
import app.databinding.EpisodeDetailsBinding;
import app.databinding.EpisodeItemBinding2;
import app.databinding.EpisodeItemBinding3;
import app.databinding.EpisodeItemBinding;
import app.databinding.EpisodesBinding;
import app.databinding.EpisodesScreenBinding;
import app.databinding.ErrorBinding;
import app.databinding.EventDetailsBinding;
import app.databinding.EventStatusBinding;
import app.databinding.ExpandableApiItemBinding;
import app.databinding.FavouritesButtonsBinding;
import app.databinding.FieldsBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.FrameBinding;
import app.databinding.GuideBinding;
import app.databinding.HeaderLayoutBinding2;
import app.databinding.HeroBannerBinding;
import app.databinding.HomeBinding;
import app.databinding.IconButtonBinding;
import app.databinding.IconTextButtonBinding;
import app.databinding.ImageItemBinding2;
import app.databinding.ImageItemBinding;
import app.databinding.ImageToolbarBinding;
import app.databinding.ImageToolbarContentBinding;
import app.databinding.ImageToolbarFragmentBinding;
import app.databinding.InputDialogBinding;
import app.databinding.ItemCardBinding;
import app.databinding.LandingFragmentBinding;
import app.databinding.LandingScreenBinding2;
import app.databinding.LandingScreenBinding3;
import app.databinding.LandingScreenBinding4;
import app.databinding.LandingScreenBinding;
import app.databinding.LanguagesLayoutBinding;
import app.databinding.ListingBlockBinding;
import app.databinding.LiveItemBinding;
import app.databinding.LivePlayerBinding2;
import app.databinding.LivePlayerBinding3;
import app.databinding.LivePlayerBinding5;
import app.databinding.LivePlayerBinding6;
import app.databinding.LivePlayerBinding;
import app.databinding.LivePlayerListBinding;
import app.databinding.LiveProgramBinding;
import app.databinding.LiveTvChannelBinding;
import app.databinding.LiveTvChannelsBinding;
import app.databinding.LiveTvPlayerBinding;
import app.databinding.LiveTvSubscriptionsBinding;
import app.databinding.LoadingBinding;
import app.databinding.LoadingBlockBinding;
import app.databinding.LoginBinding2;
import app.databinding.LoginBinding3;
import app.databinding.LoginBinding;
import app.databinding.LoginFailedBinding;
import app.databinding.MainActivityBinding2;
import app.databinding.MainActivityBinding3;
import app.databinding.MainActivityBinding;
import app.databinding.MainPlayerBinding;
import app.databinding.MenuItemBinding;
import app.databinding.MyAccountBinding;
import app.databinding.MyStuffBinding;
import app.databinding.NowPlayingItemBinding;
import app.databinding.OfferDetailsBinding;
import app.databinding.OfflineBinding2;
import app.databinding.OfflineBinding;
import app.databinding.OfflinePlayerBinding;
import app.databinding.OnNowBinding;
import app.databinding.OptionItemBinding;
import app.databinding.ParentalControlsBinding;
import app.databinding.PaymentMethodItemBinding;
import app.databinding.PaymentMethodsBinding;
import app.databinding.PlanPriceBinding;
import app.databinding.PlayerAssetDescriptionBinding;
import app.databinding.PlayerBinding2;
import app.databinding.PlayerBindingImpl;
import app.databinding.PlayerCoordinatorBinding;
import app.databinding.PlayerFullScreenBinding;
import app.databinding.PlayerInfoBinding2;
import app.databinding.PlayerInfoBinding3;
import app.databinding.PlayerItemBinding;
import app.databinding.PlayerLayoutBinding;
import app.databinding.PlayerOptionsBinding2;
import app.databinding.PlayerOptionsBinding;
import app.databinding.PlayerOptionsBindingImpl;
import app.databinding.PlayerOverlayBinding4;
import app.databinding.PlayerSnippetBinding;
import app.databinding.PlayerThumbnailBinding;
import app.databinding.PlayerTitleBinding;
import app.databinding.PlayerViewBinding;
import app.databinding.PlayersItemBinding;
import app.databinding.PopupBinding2;
import app.databinding.PopupBinding3;
import app.databinding.PopupBinding4;
import app.databinding.PopupBinding;
import app.databinding.PopupContentBinding2;
import app.databinding.PopupContentBinding;
import app.databinding.PopupListBindingImpl;
import app.databinding.PopupRelatedBinding;
import app.databinding.PopupTitleBinding;
import app.databinding.PosterChannelBinding;
import app.databinding.PreviewThumbnailBinding;
import app.databinding.PriceBinding;
import app.databinding.PriceInfoBinding;
import app.databinding.ProductListItemBinding;
import app.databinding.ProductPriceBinding;
import app.databinding.ProfileAvatarsBinding2;
import app.databinding.ProfileAvatarsBinding;
import app.databinding.ProfileBinding2;
import app.databinding.ProfileBinding3;
import app.databinding.ProfileBinding;
import app.databinding.ProfileEditBinding2;
import app.databinding.ProfileEditBinding3;
import app.databinding.ProfileFormBinding2;
import app.databinding.ProfileItemBinding2;
import app.databinding.ProgramItemBinding;
import app.databinding.ProgramScheduleBinding;
import app.databinding.ProgrammeHeaderBinding;
import app.databinding.ProgressButtonBinding;
import app.databinding.ProgressIconButtonBinding;
import app.databinding.RadioItemBinding;
import app.databinding.RatePopupBinding;
import app.databinding.RecyclerBinding2;
import app.databinding.RegisterBinding;
import app.databinding.RegisterFormBinding2;
import app.databinding.RegisterFormBinding;
import app.databinding.RelatedVideosPopupBinding2;
import app.databinding.ResetPasswordBinding;
import app.databinding.ResetTokenBinding;
import app.databinding.ScheduleItemBinding;
import app.databinding.ScheduledContentBinding;
import app.databinding.SchedulingBinding;
import app.databinding.SchedulingInfoBinding2;
import app.databinding.SearchBinding2;
import app.databinding.SearchScreenBinding;
import app.databinding.SeasonTitleBinding2;
import app.databinding.SeasonTitleBinding;
import app.databinding.SeasonsListBinding;
import app.databinding.SeasonsSectionBinding;
import app.databinding.SettingsBinding3;
import app.databinding.SettingsItemBinding2;
import app.databinding.SettingsItemBinding3;
import app.databinding.SettingsItemBinding;
import app.databinding.SimpleActionBinding;
import app.databinding.SingleTextBinding3;
import app.databinding.SingleTextBindingImpl;
import app.databinding.SliderBindingImpl;
import app.databinding.SplashBinding;
import app.databinding.StoreProductBinding;
import app.databinding.SubscribePopupBinding;
import app.databinding.SubscriptionBinding2;
import app.databinding.SubscriptionBinding;
import app.databinding.SubscriptionPlansBinding2;
import app.databinding.SubscriptionPlansBinding3;
import app.databinding.SubscriptionPlansBinding5;
import app.databinding.SubscriptionPriceBinding;
import app.databinding.TabItemBinding;
import app.databinding.TemplateDetailsBinding2;
import app.databinding.TemplateDetailsBinding;
import app.databinding.TitleDescriptionBinding;
import app.databinding.ToolbarBinding2;
import app.databinding.ToolbarBinding;
import app.databinding.ToolbarFragmentBinding2;
import app.databinding.ToolbarSwitchBinding;
import app.databinding.TopBarBinding;
import app.databinding.TopButtonsBinding;
import app.databinding.TwoTextBindingImpl;
import app.databinding.VideoPlayerBinding2;
import app.databinding.VideoPlayerBinding;
import app.databinding.WebViewBinding;
import app.databinding.WelcomeBackBinding;
import app.databinding.WifiOnlyPopupBinding;

import tv.telequebec.R;

/**
 * Every create method and getDataBinder depend on the LAYOUT_ numbers running from 1 to 216, and
 * on each number's block, (n - 1) / 50, matching the switch that holds its case. Adding or
 * renumbering a layout therefore means shifting the later constants and moving any case whose
 * block changes. The method names do not sort layouts by kind: the split is purely by number, so
 * the fragment method also builds app bars and the popup method also builds list items.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any result not above 0 as a layout this mapper does not handle. With n =
   * 1, (1 - 1) / 50 = 0, so this id and every id up to 50 go to createActivityBinding.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAUTOPLAY = 2;

  private static final int LAYOUT_ACTIVITYBIOMETRICAUTHENTICATION = 3;

  /**
   * Shares one number between two folder variants of the same layout; createActivityBinding tells
   * them apart by tag, not by number, so both tags reach the same case.
   */
  private static final int LAYOUT_ACTIVITYCHANGEINFO = 4;

  /**
   * Like the change-info id, this single number covers a plain and a sw600dp variant, and the
   * factory returns a different binding class for each tag.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYCHANGEPROFILEPICTURE = 6;

  /**
   * Number 7 covers two tag variants; (7 - 1) / 50 = 0 keeps both in createActivityBinding.
   */
  private static final int LAYOUT_ACTIVITYCREATEPROFILE = 7;

  /**
   * Number 8 also covers two tag variants. Its plain-folder tag and its sw600dp tag each yield
   * their own binding class.
   */
  private static final int LAYOUT_ACTIVITYCREATEPROFILENEW = 8;

  private static final int LAYOUT_ACTIVITYDETAILSCONTAINER = 9;

  private static final int LAYOUT_ACTIVITYDETAILSSTART = 10;

  private static final int LAYOUT_ACTIVITYDEVICESLIST = 11;

  private static final int LAYOUT_ACTIVITYDOWNLOADSETTINGS = 12;

  private static final int LAYOUT_ACTIVITYDOWNLOADS = 13;

  private static final int LAYOUT_ACTIVITYDYNAMICLANDINGSCREEN = 14;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 15;

  private static final int LAYOUT_ACTIVITYEXTERNALWEBPAGE = 16;

  /**
   * Number 17 is another two-variant layout. It is resolved by tag inside createActivityBinding.
   */
  private static final int LAYOUT_ACTIVITYLANDINGSCREEN = 17;

  private static final int LAYOUT_ACTIVITYLANDINGSCREENHORIZONTALCAROUSEL = 18;

  private static final int LAYOUT_ACTIVITYLANDINGVERTICALGRID = 19;

  private static final int LAYOUT_ACTIVITYLANGUAGELIST = 20;

  /**
   * Number 21 has a plain and a sw600dp variant. The plain tag is tested first there, though the
   * order does not matter because the two strings differ.
   */
  private static final int LAYOUT_ACTIVITYLIVEEVENTDETAILS = 21;

  private static final int LAYOUT_ACTIVITYLIVEPLAYER = 22;

  private static final int LAYOUT_ACTIVITYLIVETV = 23;

  /**
   * Number 24 covers two tag variants, the sw600dp one tested first.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 24;

  private static final int LAYOUT_ACTIVITYMAIN = 25;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 26;

  private static final int LAYOUT_ACTIVITYMYSTUFF = 27;

  private static final int LAYOUT_ACTIVITYNAVIGATION = 28;

  private static final int LAYOUT_ACTIVITYOAUTHEMPTY = 29;

  private static final int LAYOUT_ACTIVITYOFFLINEPLAYER = 30;

  private static final int LAYOUT_ACTIVITYOFFLINESCREEN = 31;

  private static final int LAYOUT_ACTIVITYPARENTALCONTROLS = 32;

  private static final int LAYOUT_ACTIVITYPAYMENTMETHODS = 33;

  private static final int LAYOUT_ACTIVITYPLAYER = 34;

  private static final int LAYOUT_ACTIVITYPLAYERB = 35;

  private static final int LAYOUT_ACTIVITYPLAYERC = 36;

  private static final int LAYOUT_ACTIVITYPLAYERD = 37;

  private static final int LAYOUT_ACTIVITYPLAYERE = 38;

  /**
   * Number 39 has two variants; the sw600dp tag yields a different binding class from the plain
   * tag.
   */
  private static final int LAYOUT_ACTIVITYREGISTER = 39;

  private static final int LAYOUT_ACTIVITYRENAMEPROFILE = 40;

  private static final int LAYOUT_ACTIVITYSEARCH = 41;

  private static final int LAYOUT_ACTIVITYSELECTPROFILE = 42;

  private static final int LAYOUT_ACTIVITYSELECTSUBSCRIPTIONPLANSACTIVITY = 43;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 44;

  private static final int LAYOUT_ACTIVITYSTATIC = 45;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONPLANS = 46;

  private static final int LAYOUT_ACTIVITYUPDATE = 47;

  private static final int LAYOUT_ACTIVITYVIEWALL = 48;

  /**
   * Number 49 has two variants, resolved by tag in the activity method like the others above.
   */
  private static final int LAYOUT_ACTIVITYVIEWALLEPISODES = 49;

  /**
   * (50 - 1) / 50 = 0, so 50 is the last id createActivityBinding serves. Raising it to 51 would
   * silently move the layout into createFragmentBinding's block, where no case for it exists, and
   * getDataBinder would return null.
   */
  private static final int LAYOUT_ACTIVITYVIEWALLSEASONS = 50;

  /**
   * (51 - 1) / 50 = 1, the first id of createFragmentBinding's block, which covers 51 to 100. The
   * block is chosen by number alone, not by what the layout's name suggests.
   */
  private static final int LAYOUT_APPBAR = 51;

  private static final int LAYOUT_APPBARMAIN = 52;

  private static final int LAYOUT_ASSETDETAILSIMULTIPLEINFO = 53;

  /**
   * Number 54 has a plain and a sw600dp variant, both handled in the 51 to 100 block.
   */
  private static final int LAYOUT_ASSETDETAILSMULTIPLEINFO = 54;

  private static final int LAYOUT_BACKGROUNDLAYOUT = 55;

  private static final int LAYOUT_DIALOGFRAGMENTLIVEPLAYERSETTINGS = 56;

  private static final int LAYOUT_DIALOGFRAGMENTLIVEPLAYERSETTINGSBUTTONS = 57;

  private static final int LAYOUT_DIALOGLOADINGPROGRESS = 58;

  private static final int LAYOUT_DIALOGSEASONPICKERDETAILSI = 59;

  private static final int LAYOUT_FABBUTTONLAYOUT = 60;

  private static final int LAYOUT_FRAGMENTAPIPICKER = 61;

  private static final int LAYOUT_FRAGMENTAPPCODEFORM = 62;

  private static final int LAYOUT_FRAGMENTAUTOPLAY = 63;

  private static final int LAYOUT_FRAGMENTCHANNELSGRID = 64;

  private static final int LAYOUT_FRAGMENTDOWNLOADS = 65;

  private static final int LAYOUT_FRAGMENTGUIDEMOBILE = 66;

  private static final int LAYOUT_FRAGMENTLISTING = 67;

  private static final int LAYOUT_FRAGMENTLIVEDETAILSA = 68;

  private static final int LAYOUT_FRAGMENTLIVEPLAYER = 69;

  private static final int LAYOUT_FRAGMENTLIVEPLAYERA = 70;

  private static final int LAYOUT_FRAGMENTLIVEPLAYERD = 71;

  private static final int LAYOUT_FRAGMENTLIVEPLAYERE = 72;

  private static final int LAYOUT_FRAGMENTLIVEPLAYERF = 73;

  /**
   * Numbers 75 and 77 are registered with only a sw600dp tag. A view inflated from any other
   * folder reaches their case and throws, since no plain-folder tag is accepted.
   */
  private static final int LAYOUT_FRAGMENTLIVETVFULLSCREEN = 74;

  private static final int LAYOUT_FRAGMENTLIVETVPREVIEWHORIZONTAL = 75;

  private static final int LAYOUT_FRAGMENTLIVETVPREVIEWMOBILE = 76;

  private static final int LAYOUT_FRAGMENTLIVETVPREVIEWVERTICAL = 77;

  private static final int LAYOUT_FRAGMENTMYSTUFF = 78;

  private static final int LAYOUT_FRAGMENTMYSTUFFCATEGORYA = 79;

  private static final int LAYOUT_FRAGMENTMYSTUFFCATEGORYB = 80;

  private static final int LAYOUT_FRAGMENTPLAYERB = 81;

  private static final int LAYOUT_FRAGMENTPLAYERC = 82;

  private static final int LAYOUT_FRAGMENTPLAYERD = 83;

  private static final int LAYOUT_FRAGMENTPLAYLISTTABLAYOUTPAGE = 84;

  private static final int LAYOUT_FRAGMENTSEARCH = 85;

  private static final int LAYOUT_FRAGMENTSETTINGS = 86;

  private static final int LAYOUT_FRAGMENTSETTINGSDYNAMICCONTENT = 87;

  /**
   * Number 88 has two folder variants, resolved by tag in createFragmentBinding.
   */
  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONCONFIRMATION = 88;

  /**
   * Numbers 89 to 93 all carry more than one folder variant, and 92 carries three: plain, sw600dp
   * and sw720dp.
   */
  private static final int LAYOUT_FRAGMENTTEMPLATEDETAILSA = 89;

  private static final int LAYOUT_FRAGMENTTEMPLATEDETAILSF = 90;

  private static final int LAYOUT_FRAGMENTTEMPLATEDETAILSG = 91;

  /**
   * Number 92 is the only layout with a sw720dp tag as well as plain and sw600dp ones, so its case
   * tests three strings.
   */
  private static final int LAYOUT_FRAGMENTTEMPLATEDETAILSH = 92;

  private static final int LAYOUT_FRAGMENTTEMPLATEDETAILSI = 93;

  private static final int LAYOUT_FRAGMENTVIEWALL = 94;

  private static final int LAYOUT_FRAGMENTVIEWALLSEASONSDETAILSI = 95;

  private static final int LAYOUT_FULLBUTTONDETAILSHLAYOUT = 96;

  private static final int LAYOUT_FULLBUTTONDETAILSILAYOUT = 97;

  private static final int LAYOUT_FULLBUTTONLAYOUT = 98;

  /**
   * Number 99 has a plain and a sw600dp variant; (99 - 1) / 50 = 1 keeps it in
   * createFragmentBinding.
   */
  private static final int LAYOUT_HOMEEPREVIEWCONTAINER = 99;

  /**
   * (100 - 1) / 50 = 1, so 100 is the last case in createFragmentBinding, while its vertical twin,
   * 101, crosses into the next block.
   */
  private static final int LAYOUT_ITEMASSETDESCRIPTIONPLAYERSHORIZONTAL = 100;

  /**
   * (101 - 1) / 50 = 2, the first id of createListItemBinding's block, which runs to 150.
   */
  private static final int LAYOUT_ITEMASSETDESCRIPTIONPLAYERSVERTICAL = 101;

  private static final int LAYOUT_ITEMTABLAYOUT = 102;

  private static final int LAYOUT_LAYOUTCAST = 103;

  private static final int LAYOUT_LAYOUTERROR = 104;

  private static final int LAYOUT_LAYOUTFIELDS = 105;

  private static final int LAYOUT_LAYOUTGEOBLOCKED = 106;

  private static final int LAYOUT_LAYOUTLISTITEMDOWNLOADSTATUS = 107;

  private static final int LAYOUT_LAYOUTLOGINFORM = 108;

  private static final int LAYOUT_LAYOUTPLAYERE = 109;

  private static final int LAYOUT_LAYOUTPROFILEFORM = 110;

  private static final int LAYOUT_LAYOUTRATINGBAR = 111;

  private static final int LAYOUT_LAYOUTREGISTERFORM = 112;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONPRICE = 113;

  private static final int LAYOUT_LAYOUTTEMPLATEDETAILSIASSETINFO = 114;

  private static final int LAYOUT_LAYOUTTEMPLATEDETAILSIEPISODES = 115;

  private static final int LAYOUT_LAYOUTTEMPLATEDETAILSIEVENTS = 116;

  private static final int LAYOUT_LAYOUTTEMPLATEDETAILSISERIES = 117;

  private static final int LAYOUT_LISTITEMAPIPICKER = 118;

  private static final int LAYOUT_LISTITEMAPIPICKERPARENT = 119;

  private static final int LAYOUT_LISTITEMAVATAR = 120;

  private static final int LAYOUT_LISTITEMBUY = 121;

  private static final int LAYOUT_LISTITEMCANCELSUBSCRIPTION = 122;

  private static final int LAYOUT_LISTITEMCATEGORYDOWNLOAD = 123;

  private static final int LAYOUT_LISTITEMCATEGORYSUBSCRIBEBUYRENT = 124;

  private static final int LAYOUT_LISTITEMCHANNELSGRIDLIVEPLAYERE = 125;

  private static final int LAYOUT_LISTITEMCHANNELSLISTLIVEPLAYERE = 126;

  private static final int LAYOUT_LISTITEMDEVICE = 127;

  private static final int LAYOUT_LISTITEMDOWNLOADSGROUPITEMASSET = 128;

  private static final int LAYOUT_LISTITEMDOWNLOADSSINGLEITEMASSET = 129;

  private static final int LAYOUT_LISTITEMDOWNLOADSSINGLEITEMCOLLECTION = 130;

  /**
   * Number 131 has a plain and a sw600dp variant, each with its own binding class.
   */
  private static final int LAYOUT_LISTITEMEPISODE = 131;

  private static final int LAYOUT_LISTITEMEPISODEDETAILSF = 132;

  private static final int LAYOUT_LISTITEMEPISODEDETAILSG = 133;

  private static final int LAYOUT_LISTITEMEPISODEDETAILSH = 134;

  private static final int LAYOUT_LISTITEMEPISODEDETAILSI = 135;

  private static final int LAYOUT_LISTITEMGENERALDOWNLOAD = 136;

  private static final int LAYOUT_LISTITEMGUIDEMOBILE = 137;

  private static final int LAYOUT_LISTITEMHOMECMENU = 138;

  private static final int LAYOUT_LISTITEMLANGUAGE = 139;

  private static final int LAYOUT_LISTITEMLISTVODPLAYERE = 140;

  private static final int LAYOUT_LISTITEMLIVEDCHANNEL = 141;

  private static final int LAYOUT_LISTITEMLIVEDINFO = 142;

  private static final int LAYOUT_LISTITEMLIVETVGRIDITEMEXPANDABLE = 143;

  private static final int LAYOUT_LISTITEMLIVETVGRIDITEMLARGEIMAGE = 144;

  /**
   * Number 145 has two variants; its plain tag is tested before the sw600dp one.
   */
  private static final int LAYOUT_LISTITEMLIVETVGRIDITEMLOGO = 145;

  private static final int LAYOUT_LISTITEMMOREINFOPOPUP = 146;

  private static final int LAYOUT_LISTITEMMYACCOUNT = 147;

  private static final int LAYOUT_LISTITEMOPTIONSENTRYPLAYERE = 148;

  private static final int LAYOUT_LISTITEMOPTIONSGROUPPLAYERE = 149;

  /**
   * (150 - 1) / 50 = 2, making 150 the last id createListItemBinding handles.
   */
  private static final int LAYOUT_LISTITEMPARENTALCONTROL = 150;

  /**
   * (151 - 1) / 50 = 3, the first id of createPopupBinding's block, which covers 151 to 200 even
   * though many of these layouts are list items.
   */
  private static final int LAYOUT_LISTITEMPAYMENTMETHOD = 151;

  private static final int LAYOUT_LISTITEMPLAYERASELECTED = 152;

  private static final int LAYOUT_LISTITEMPLAYERAUNSELECTED = 153;

  private static final int LAYOUT_LISTITEMPLAYERB = 154;

  private static final int LAYOUT_LISTITEMPLAYERC = 155;

  private static final int LAYOUT_LISTITEMPLAYERSETTINGS = 156;

  private static final int LAYOUT_LISTITEMPROFILE = 157;

  private static final int LAYOUT_LISTITEMPROGRAMSLISTLIVEPLAYERE = 158;

  private static final int LAYOUT_LISTITEMPROGRESSBARBUTTONDETAILSF = 159;

  private static final int LAYOUT_LISTITEMPROGRESSBARBUTTONDETAILSI = 160;

  private static final int LAYOUT_LISTITEMRENT = 161;

  private static final int LAYOUT_LISTITEMSEASON = 162;

  private static final int LAYOUT_LISTITEMSEASONA = 163;

  private static final int LAYOUT_LISTITEMSEASONCOMPACT = 164;

  private static final int LAYOUT_LISTITEMSEASONPOPUPSEASONSDETAILSI = 165;

  private static final int LAYOUT_LISTITEMSEASONVIEWALLSEASONSDETAILSI = 166;

  private static final int LAYOUT_LISTITEMSETTINGS = 167;

  private static final int LAYOUT_LISTITEMSOCIALBUTTON = 168;

  private static final int LAYOUT_LISTITEMSUBSCRIBE = 169;

  private static final int LAYOUT_LISTITEMSUBSCRIPTIONHORIZONTAL = 170;

  private static final int LAYOUT_LISTITEMSUBSCRIPTIONPLANS = 171;

  /**
   * Number 172 has two variants resolved by tag in createPopupBinding.
   */
  private static final int LAYOUT_LISTITEMSUBSCRIPTIONPLANSB = 172;

  private static final int LAYOUT_OFFLINEERRORMESSAGE = 173;

  private static final int LAYOUT_OFFLINETEXTLAYOUT = 174;

  private static final int LAYOUT_POPUPCONTINUEWATCHING = 175;

  private static final int LAYOUT_POPUPDOWNLOAD = 176;

  private static final int LAYOUT_POPUPDOWNLOADDELETE = 177;

  private static final int LAYOUT_POPUPDOWNLOADERROR = 178;

  private static final int LAYOUT_POPUPEVENTERRORPLAYERE = 179;

  /**
   * Number 180 has two variant tags that both build the same binding class.
   */
  private static final int LAYOUT_POPUPFAVORITESCONTENTS = 180;

  private static final int LAYOUT_POPUPFORGOTPASSWORD = 181;

  private static final int LAYOUT_POPUPGENERICDIALOG = 182;

  private static final int LAYOUT_POPUPGENERICERROR = 183;

  private static final int LAYOUT_POPUPGENERICERRORPLAYERE = 184;

  /**
   * Number 185 has a plain and a sw600dp variant, each mapped to a different class.
   */
  private static final int LAYOUT_POPUPINVALIDBIOMETRICAUTHLOGOUT = 185;

  private static final int LAYOUT_POPUPLIVEPLAYERDRELATED = 186;

  private static final int LAYOUT_POPUPMANAGESUBSCRIPTIONS = 187;

  private static final int LAYOUT_POPUPMOREINFO = 188;

  private static final int LAYOUT_POPUPPARENTALPIN = 189;

  private static final int LAYOUT_POPUPPLAYBACKUNAVAILABLE = 190;

  private static final int LAYOUT_POPUPPLAYEROPTIONSGROUPCOLLECTIONPLAYERE = 191;

  private static final int LAYOUT_POPUPPLAYEROPTIONSGROUPPLAYERE = 192;

  private static final int LAYOUT_POPUPRECOVERYPASSWORDMESSAGE = 193;

  private static final int LAYOUT_POPUPRELATEDVIDEOSPLAYERE = 194;

  /**
   * Number 195 has two folder variants, the sw600dp tag tested first.
   */
  private static final int LAYOUT_POPUPRESETPASSWORD = 195;

  private static final int LAYOUT_POPUPRESETPASSWORDCONFIRM = 196;

  private static final int LAYOUT_POPUPSTARRATING = 197;

  private static final int LAYOUT_POPUPSUBSCRIBEBUYRENT = 198;

  private static final int LAYOUT_POPUPWIFIONLY = 199;

  /**
   * (200 - 1) / 50 = 3, so 200 is the last popup-block id despite its template-details name; it
   * also has two variants.
   */
  private static final int LAYOUT_TEMPLATEFRAGMENTDETAILS = 200;

  /**
   * (201 - 1) / 50 = 4, the first id of createViewHolderBinding's block. Only 201 to 216 are used,
   * although the block could reach 250.
   */
  private static final int LAYOUT_TRIALLANDINGSCREENCREATEACCOUNT = 201;

  private static final int LAYOUT_TRIALLANDINGSCREENOFFERDETAILS = 202;

  private static final int LAYOUT_TRIALLANDINGSCREENPAGER = 203;

  private static final int LAYOUT_TRIALLANDINGSCREENWELCOMEBACK = 204;

  /**
   * Number 205 is the only layout also served by the multi-view getDataBinder. Its binding is
   * always built from a View array, even on the single-view path.
   */
  private static final int LAYOUT_TRICKPLAYVIEW = 205;

  private static final int LAYOUT_VIEWHOLDERCHANNELINFOITEM = 206;

  private static final int LAYOUT_VIEWHOLDERCHANNELPROGRAMMINGITEM = 207;

  private static final int LAYOUT_VIEWHOLDERHORIZONTALASSETDESCRIPTION = 208;

  private static final int LAYOUT_VIEWHOLDERLANDINGBUTTON = 209;

  private static final int LAYOUT_VIEWHOLDERLIVEPLAYERFCHANNEL = 210;

  private static final int LAYOUT_VIEWHOLDEROVERLAPPINGASSETDESCRIPTION = 211;

  private static final int LAYOUT_VIEWHOLDERPLAN = 212;

  private static final int LAYOUT_VIEWHOLDERPROGRAMMEDETAILS = 213;

  private static final int LAYOUT_VIEWHOLDERRELATEDLIVEPLAYERD = 214;

  private static final int LAYOUT_VIEWHOLDERSETTINGSBUTTON = 215;

  /**
   * 216 is the highest local number; (216 - 1) / 50 = 4. It also sets the initial capacity given
   * to layoutIds.
   */
  private static final int LAYOUT_VIEWHOLDERSETTINGSLOGO = 216;

  /**
   * Translates R.layout ids, which are large and scattered, into the dense local numbers the
   * switches use. Only the static block below writes to it, so it is read-only after class
   * loading.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(216);

  static {
    // Each LAYOUT_ constant is put exactly once, keyed by its resource id. A layout missing here
    // makes get return 0, and getDataBinder then returns null instead of reaching any factory.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_auto_play, LAYOUT_ACTIVITYAUTOPLAY);
    layoutIds.put(R.layout.activity_biometric_authentication, LAYOUT_ACTIVITYBIOMETRICAUTHENTICATION);
    layoutIds.put(R.layout.activity_change_info, LAYOUT_ACTIVITYCHANGEINFO);
    layoutIds.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    layoutIds.put(R.layout.activity_change_profile_picture, LAYOUT_ACTIVITYCHANGEPROFILEPICTURE);
    layoutIds.put(R.layout.activity_create_profile, LAYOUT_ACTIVITYCREATEPROFILE);
    layoutIds.put(R.layout.activity_create_profile_new, LAYOUT_ACTIVITYCREATEPROFILENEW);
    layoutIds.put(R.layout.activity_details_container, LAYOUT_ACTIVITYDETAILSCONTAINER);
    layoutIds.put(R.layout.activity_details_start, LAYOUT_ACTIVITYDETAILSSTART);
    layoutIds.put(R.layout.activity_devices_list, LAYOUT_ACTIVITYDEVICESLIST);
    layoutIds.put(R.layout.activity_download_settings, LAYOUT_ACTIVITYDOWNLOADSETTINGS);
    layoutIds.put(R.layout.activity_downloads, LAYOUT_ACTIVITYDOWNLOADS);
    layoutIds.put(R.layout.activity_dynamic_landing_screen, LAYOUT_ACTIVITYDYNAMICLANDINGSCREEN);
    layoutIds.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    layoutIds.put(R.layout.activity_external_web_page, LAYOUT_ACTIVITYEXTERNALWEBPAGE);
    layoutIds.put(R.layout.activity_landing_screen, LAYOUT_ACTIVITYLANDINGSCREEN);
    layoutIds.put(R.layout.activity_landing_screen_horizontal_carousel, LAYOUT_ACTIVITYLANDINGSCREENHORIZONTALCAROUSEL);
    layoutIds.put(R.layout.activity_landing_vertical_grid, LAYOUT_ACTIVITYLANDINGVERTICALGRID);
    layoutIds.put(R.layout.activity_language_list, LAYOUT_ACTIVITYLANGUAGELIST);
    layoutIds.put(R.layout.activity_live_event_details, LAYOUT_ACTIVITYLIVEEVENTDETAILS);
    layoutIds.put(R.layout.activity_live_player, LAYOUT_ACTIVITYLIVEPLAYER);
    layoutIds.put(R.layout.activity_live_tv, LAYOUT_ACTIVITYLIVETV);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
    layoutIds.put(R.layout.activity_my_stuff, LAYOUT_ACTIVITYMYSTUFF);
    layoutIds.put(R.layout.activity_navigation, LAYOUT_ACTIVITYNAVIGATION);
    layoutIds.put(R.layout.activity_oauth_empty, LAYOUT_ACTIVITYOAUTHEMPTY);
    layoutIds.put(R.layout.activity_offline_player, LAYOUT_ACTIVITYOFFLINEPLAYER);
    layoutIds.put(R.layout.activity_offline_screen, LAYOUT_ACTIVITYOFFLINESCREEN);
    layoutIds.put(R.layout.activity_parental_controls, LAYOUT_ACTIVITYPARENTALCONTROLS);
    layoutIds.put(R.layout.activity_payment_methods, LAYOUT_ACTIVITYPAYMENTMETHODS);
    layoutIds.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    layoutIds.put(R.layout.activity_player_b, LAYOUT_ACTIVITYPLAYERB);
    layoutIds.put(R.layout.activity_player_c, LAYOUT_ACTIVITYPLAYERC);
    layoutIds.put(R.layout.activity_player_d, LAYOUT_ACTIVITYPLAYERD);
    layoutIds.put(R.layout.activity_player_e, LAYOUT_ACTIVITYPLAYERE);
    layoutIds.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    layoutIds.put(R.layout.activity_rename_profile, LAYOUT_ACTIVITYRENAMEPROFILE);
    layoutIds.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIds.put(R.layout.activity_select_profile, LAYOUT_ACTIVITYSELECTPROFILE);
    layoutIds.put(R.layout.activity_select_subscription_plans_activity, LAYOUT_ACTIVITYSELECTSUBSCRIPTIONPLANSACTIVITY);
    layoutIds.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    layoutIds.put(R.layout.activity_static, LAYOUT_ACTIVITYSTATIC);
    layoutIds.put(R.layout.activity_subscription_plans, LAYOUT_ACTIVITYSUBSCRIPTIONPLANS);
    layoutIds.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    layoutIds.put(R.layout.activity_view_all, LAYOUT_ACTIVITYVIEWALL);
    layoutIds.put(R.layout.activity_view_all_episodes, LAYOUT_ACTIVITYVIEWALLEPISODES);
    // Last entry feeding block 0. Every value from 1 to 50 stored above is routed to
    // createActivityBinding.
    layoutIds.put(R.layout.activity_view_all_seasons, LAYOUT_ACTIVITYVIEWALLSEASONS);
    // Values from here to 100 are routed to createFragmentBinding by (n - 1) / 50 = 1.
    layoutIds.put(R.layout.app_bar, LAYOUT_APPBAR);
    layoutIds.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    layoutIds.put(R.layout.asset_details_i_multiple_info, LAYOUT_ASSETDETAILSIMULTIPLEINFO);
    layoutIds.put(R.layout.asset_details_multiple_info, LAYOUT_ASSETDETAILSMULTIPLEINFO);
    layoutIds.put(R.layout.background_layout, LAYOUT_BACKGROUNDLAYOUT);
    layoutIds.put(R.layout.dialog_fragment_live_player_settings, LAYOUT_DIALOGFRAGMENTLIVEPLAYERSETTINGS);
    layoutIds.put(R.layout.dialog_fragment_live_player_settings_buttons, LAYOUT_DIALOGFRAGMENTLIVEPLAYERSETTINGSBUTTONS);
    layoutIds.put(R.layout.dialog_loading_progress, LAYOUT_DIALOGLOADINGPROGRESS);
    layoutIds.put(R.layout.dialog_season_picker_details_i, LAYOUT_DIALOGSEASONPICKERDETAILSI);
    layoutIds.put(R.layout.fab_button_layout, LAYOUT_FABBUTTONLAYOUT);
    layoutIds.put(R.layout.fragment_api_picker, LAYOUT_FRAGMENTAPIPICKER);
    layoutIds.put(R.layout.fragment_app_code_form, LAYOUT_FRAGMENTAPPCODEFORM);
    layoutIds.put(R.layout.fragment_auto_play, LAYOUT_FRAGMENTAUTOPLAY);
    layoutIds.put(R.layout.fragment_channels_grid, LAYOUT_FRAGMENTCHANNELSGRID);
    layoutIds.put(R.layout.fragment_downloads, LAYOUT_FRAGMENTDOWNLOADS);
    layoutIds.put(R.layout.fragment_guide_mobile, LAYOUT_FRAGMENTGUIDEMOBILE);
    layoutIds.put(R.layout.fragment_listing, LAYOUT_FRAGMENTLISTING);
    layoutIds.put(R.layout.fragment_live_details_a, LAYOUT_FRAGMENTLIVEDETAILSA);
    layoutIds.put(R.layout.fragment_live_player, LAYOUT_FRAGMENTLIVEPLAYER);
    layoutIds.put(R.layout.fragment_live_player_a, LAYOUT_FRAGMENTLIVEPLAYERA);
    layoutIds.put(R.layout.fragment_live_player_d, LAYOUT_FRAGMENTLIVEPLAYERD);
    layoutIds.put(R.layout.fragment_live_player_e, LAYOUT_FRAGMENTLIVEPLAYERE);
    layoutIds.put(R.layout.fragment_live_player_f, LAYOUT_FRAGMENTLIVEPLAYERF);
    layoutIds.put(R.layout.fragment_live_tv_full_screen, LAYOUT_FRAGMENTLIVETVFULLSCREEN);
    // Registered like any other layout, although the factory later accepts only its sw600dp tag.
    layoutIds.put(R.layout.fragment_live_tv_preview_horizontal, LAYOUT_FRAGMENTLIVETVPREVIEWHORIZONTAL);
    layoutIds.put(R.layout.fragment_live_tv_preview_mobile, LAYOUT_FRAGMENTLIVETVPREVIEWMOBILE);
    // Same as the horizontal preview: the resource id is mapped, but only the sw600dp tag is
    // accepted later.
    layoutIds.put(R.layout.fragment_live_tv_preview_vertical, LAYOUT_FRAGMENTLIVETVPREVIEWVERTICAL);
    layoutIds.put(R.layout.fragment_my_stuff, LAYOUT_FRAGMENTMYSTUFF);
    layoutIds.put(R.layout.fragment_my_stuff_category_a, LAYOUT_FRAGMENTMYSTUFFCATEGORYA);
    layoutIds.put(R.layout.fragment_my_stuff_category_b, LAYOUT_FRAGMENTMYSTUFFCATEGORYB);
    layoutIds.put(R.layout.fragment_player_b, LAYOUT_FRAGMENTPLAYERB);
    layoutIds.put(R.layout.fragment_player_c, LAYOUT_FRAGMENTPLAYERC);
    layoutIds.put(R.layout.fragment_player_d, LAYOUT_FRAGMENTPLAYERD);
    layoutIds.put(R.layout.fragment_playlist_tab_layout_page, LAYOUT_FRAGMENTPLAYLISTTABLAYOUTPAGE);
    layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIds.put(R.layout.fragment_settings_dynamic_content, LAYOUT_FRAGMENTSETTINGSDYNAMICCONTENT);
    layoutIds.put(R.layout.fragment_subscription_confirmation, LAYOUT_FRAGMENTSUBSCRIPTIONCONFIRMATION);
    layoutIds.put(R.layout.fragment_template_details_a, LAYOUT_FRAGMENTTEMPLATEDETAILSA);
    layoutIds.put(R.layout.fragment_template_details_f, LAYOUT_FRAGMENTTEMPLATEDETAILSF);
    layoutIds.put(R.layout.fragment_template_details_g, LAYOUT_FRAGMENTTEMPLATEDETAILSG);
    layoutIds.put(R.layout.fragment_template_details_h, LAYOUT_FRAGMENTTEMPLATEDETAILSH);
    layoutIds.put(R.layout.fragment_template_details_i, LAYOUT_FRAGMENTTEMPLATEDETAILSI);
    layoutIds.put(R.layout.fragment_view_all, LAYOUT_FRAGMENTVIEWALL);
    layoutIds.put(R.layout.fragment_view_all_seasons_details_i, LAYOUT_FRAGMENTVIEWALLSEASONSDETAILSI);
    layoutIds.put(R.layout.full_button_details_h_layout, LAYOUT_FULLBUTTONDETAILSHLAYOUT);
    layoutIds.put(R.layout.full_button_details_i_layout, LAYOUT_FULLBUTTONDETAILSILAYOUT);
    layoutIds.put(R.layout.full_button_layout, LAYOUT_FULLBUTTONLAYOUT);
    layoutIds.put(R.layout.home_e_preview_container, LAYOUT_HOMEEPREVIEWCONTAINER);
    layoutIds.put(R.layout.item_asset_description_players_horizontal, LAYOUT_ITEMASSETDESCRIPTIONPLAYERSHORIZONTAL);
    // First entry for block 2 (values 101 to 150), served by createListItemBinding.
    layoutIds.put(R.layout.item_asset_description_players_vertical, LAYOUT_ITEMASSETDESCRIPTIONPLAYERSVERTICAL);
    layoutIds.put(R.layout.item_tab_layout, LAYOUT_ITEMTABLAYOUT);
    layoutIds.put(R.layout.layout_cast, LAYOUT_LAYOUTCAST);
    layoutIds.put(R.layout.layout_error, LAYOUT_LAYOUTERROR);
    layoutIds.put(R.layout.layout_fields, LAYOUT_LAYOUTFIELDS);
    layoutIds.put(R.layout.layout_geo_blocked, LAYOUT_LAYOUTGEOBLOCKED);
    layoutIds.put(R.layout.layout_list_item_download_status, LAYOUT_LAYOUTLISTITEMDOWNLOADSTATUS);
    layoutIds.put(R.layout.layout_login_form, LAYOUT_LAYOUTLOGINFORM);
    layoutIds.put(R.layout.layout_player_e, LAYOUT_LAYOUTPLAYERE);
    layoutIds.put(R.layout.layout_profile_form, LAYOUT_LAYOUTPROFILEFORM);
    layoutIds.put(R.layout.layout_rating_bar, LAYOUT_LAYOUTRATINGBAR);
    layoutIds.put(R.layout.layout_register_form, LAYOUT_LAYOUTREGISTERFORM);
    layoutIds.put(R.layout.layout_subscription_price, LAYOUT_LAYOUTSUBSCRIPTIONPRICE);
    layoutIds.put(R.layout.layout_template_details_i_asset_info, LAYOUT_LAYOUTTEMPLATEDETAILSIASSETINFO);
    layoutIds.put(R.layout.layout_template_details_i_episodes, LAYOUT_LAYOUTTEMPLATEDETAILSIEPISODES);
    layoutIds.put(R.layout.layout_template_details_i_events, LAYOUT_LAYOUTTEMPLATEDETAILSIEVENTS);
    layoutIds.put(R.layout.layout_template_details_i_series, LAYOUT_LAYOUTTEMPLATEDETAILSISERIES);
    layoutIds.put(R.layout.list_item_api_picker, LAYOUT_LISTITEMAPIPICKER);
    layoutIds.put(R.layout.list_item_api_picker_parent, LAYOUT_LISTITEMAPIPICKERPARENT);
    layoutIds.put(R.layout.list_item_avatar, LAYOUT_LISTITEMAVATAR);
    layoutIds.put(R.layout.list_item_buy, LAYOUT_LISTITEMBUY);
    layoutIds.put(R.layout.list_item_cancel_subscription, LAYOUT_LISTITEMCANCELSUBSCRIPTION);
    layoutIds.put(R.layout.list_item_category_download, LAYOUT_LISTITEMCATEGORYDOWNLOAD);
    layoutIds.put(R.layout.list_item_category_subscribe_buy_rent, LAYOUT_LISTITEMCATEGORYSUBSCRIBEBUYRENT);
    layoutIds.put(R.layout.list_item_channels_grid_live_player_e, LAYOUT_LISTITEMCHANNELSGRIDLIVEPLAYERE);
    layoutIds.put(R.layout.list_item_channels_list_live_player_e, LAYOUT_LISTITEMCHANNELSLISTLIVEPLAYERE);
    layoutIds.put(R.layout.list_item_device, LAYOUT_LISTITEMDEVICE);
    layoutIds.put(R.layout.list_item_downloads_group_item_asset, LAYOUT_LISTITEMDOWNLOADSGROUPITEMASSET);
    layoutIds.put(R.layout.list_item_downloads_single_item_asset, LAYOUT_LISTITEMDOWNLOADSSINGLEITEMASSET);
    layoutIds.put(R.layout.list_item_downloads_single_item_collection, LAYOUT_LISTITEMDOWNLOADSSINGLEITEMCOLLECTION);
    layoutIds.put(R.layout.list_item_episode, LAYOUT_LISTITEMEPISODE);
    layoutIds.put(R.layout.list_item_episode_details_f, LAYOUT_LISTITEMEPISODEDETAILSF);
    layoutIds.put(R.layout.list_item_episode_details_g, LAYOUT_LISTITEMEPISODEDETAILSG);
    layoutIds.put(R.layout.list_item_episode_details_h, LAYOUT_LISTITEMEPISODEDETAILSH);
    layoutIds.put(R.layout.list_item_episode_details_i, LAYOUT_LISTITEMEPISODEDETAILSI);
    layoutIds.put(R.layout.list_item_general_download, LAYOUT_LISTITEMGENERALDOWNLOAD);
    layoutIds.put(R.layout.list_item_guide_mobile, LAYOUT_LISTITEMGUIDEMOBILE);
    layoutIds.put(R.layout.list_item_home_c_menu, LAYOUT_LISTITEMHOMECMENU);
    layoutIds.put(R.layout.list_item_language, LAYOUT_LISTITEMLANGUAGE);
    layoutIds.put(R.layout.list_item_list_vod_player_e, LAYOUT_LISTITEMLISTVODPLAYERE);
    layoutIds.put(R.layout.list_item_live_d_channel, LAYOUT_LISTITEMLIVEDCHANNEL);
    layoutIds.put(R.layout.list_item_live_d_info, LAYOUT_LISTITEMLIVEDINFO);
    layoutIds.put(R.layout.list_item_live_tv_grid_item_expandable, LAYOUT_LISTITEMLIVETVGRIDITEMEXPANDABLE);
    layoutIds.put(R.layout.list_item_live_tv_grid_item_large_image, LAYOUT_LISTITEMLIVETVGRIDITEMLARGEIMAGE);
    layoutIds.put(R.layout.list_item_live_tv_grid_item_logo, LAYOUT_LISTITEMLIVETVGRIDITEMLOGO);
    layoutIds.put(R.layout.list_item_more_info_popup, LAYOUT_LISTITEMMOREINFOPOPUP);
    layoutIds.put(R.layout.list_item_my_account, LAYOUT_LISTITEMMYACCOUNT);
    layoutIds.put(R.layout.list_item_options_entry_player_e, LAYOUT_LISTITEMOPTIONSENTRYPLAYERE);
    layoutIds.put(R.layout.list_item_options_group_player_e, LAYOUT_LISTITEMOPTIONSGROUPPLAYERE);
    layoutIds.put(R.layout.list_item_parental_control, LAYOUT_LISTITEMPARENTALCONTROL);
    // First entry for block 3 (values 151 to 200), served by createPopupBinding.
    layoutIds.put(R.layout.list_item_payment_method, LAYOUT_LISTITEMPAYMENTMETHOD);
    layoutIds.put(R.layout.list_item_player_a_selected, LAYOUT_LISTITEMPLAYERASELECTED);
    layoutIds.put(R.layout.list_item_player_a_unselected, LAYOUT_LISTITEMPLAYERAUNSELECTED);
    layoutIds.put(R.layout.list_item_player_b, LAYOUT_LISTITEMPLAYERB);
    layoutIds.put(R.layout.list_item_player_c, LAYOUT_LISTITEMPLAYERC);
    layoutIds.put(R.layout.list_item_player_settings, LAYOUT_LISTITEMPLAYERSETTINGS);
    layoutIds.put(R.layout.list_item_profile, LAYOUT_LISTITEMPROFILE);
    layoutIds.put(R.layout.list_item_programs_list_live_player_e, LAYOUT_LISTITEMPROGRAMSLISTLIVEPLAYERE);
    layoutIds.put(R.layout.list_item_progress_bar_button_details_f, LAYOUT_LISTITEMPROGRESSBARBUTTONDETAILSF);
    layoutIds.put(R.layout.list_item_progress_bar_button_details_i, LAYOUT_LISTITEMPROGRESSBARBUTTONDETAILSI);
    layoutIds.put(R.layout.list_item_rent, LAYOUT_LISTITEMRENT);
    layoutIds.put(R.layout.list_item_season, LAYOUT_LISTITEMSEASON);
    layoutIds.put(R.layout.list_item_season_a, LAYOUT_LISTITEMSEASONA);
    layoutIds.put(R.layout.list_item_season_compact, LAYOUT_LISTITEMSEASONCOMPACT);
    layoutIds.put(R.layout.list_item_season_popup_seasons_details_i, LAYOUT_LISTITEMSEASONPOPUPSEASONSDETAILSI);
    layoutIds.put(R.layout.list_item_season_view_all_seasons_details_i, LAYOUT_LISTITEMSEASONVIEWALLSEASONSDETAILSI);
    layoutIds.put(R.layout.list_item_settings, LAYOUT_LISTITEMSETTINGS);
    layoutIds.put(R.layout.list_item_social_button, LAYOUT_LISTITEMSOCIALBUTTON);
    layoutIds.put(R.layout.list_item_subscribe, LAYOUT_LISTITEMSUBSCRIBE);
    layoutIds.put(R.layout.list_item_subscription_horizontal, LAYOUT_LISTITEMSUBSCRIPTIONHORIZONTAL);
    layoutIds.put(R.layout.list_item_subscription_plans, LAYOUT_LISTITEMSUBSCRIPTIONPLANS);
    layoutIds.put(R.layout.list_item_subscription_plans_b, LAYOUT_LISTITEMSUBSCRIPTIONPLANSB);
    layoutIds.put(R.layout.offline_error_message, LAYOUT_OFFLINEERRORMESSAGE);
    layoutIds.put(R.layout.offline_text_layout, LAYOUT_OFFLINETEXTLAYOUT);
    layoutIds.put(R.layout.popup_continue_watching, LAYOUT_POPUPCONTINUEWATCHING);
    layoutIds.put(R.layout.popup_download, LAYOUT_POPUPDOWNLOAD);
    layoutIds.put(R.layout.popup_download_delete, LAYOUT_POPUPDOWNLOADDELETE);
    layoutIds.put(R.layout.popup_download_error, LAYOUT_POPUPDOWNLOADERROR);
    layoutIds.put(R.layout.popup_event_error_player_e, LAYOUT_POPUPEVENTERRORPLAYERE);
    layoutIds.put(R.layout.popup_favorites_contents, LAYOUT_POPUPFAVORITESCONTENTS);
    layoutIds.put(R.layout.popup_forgot_password, LAYOUT_POPUPFORGOTPASSWORD);
    layoutIds.put(R.layout.popup_generic_dialog, LAYOUT_POPUPGENERICDIALOG);
    layoutIds.put(R.layout.popup_generic_error, LAYOUT_POPUPGENERICERROR);
    layoutIds.put(R.layout.popup_generic_error_player_e, LAYOUT_POPUPGENERICERRORPLAYERE);
    layoutIds.put(R.layout.popup_invalid_biometric_auth_logout, LAYOUT_POPUPINVALIDBIOMETRICAUTHLOGOUT);
    layoutIds.put(R.layout.popup_live_player_d_related, LAYOUT_POPUPLIVEPLAYERDRELATED);
    layoutIds.put(R.layout.popup_manage_subscriptions, LAYOUT_POPUPMANAGESUBSCRIPTIONS);
    layoutIds.put(R.layout.popup_more_info, LAYOUT_POPUPMOREINFO);
    layoutIds.put(R.layout.popup_parental_pin, LAYOUT_POPUPPARENTALPIN);
    layoutIds.put(R.layout.popup_playback_unavailable, LAYOUT_POPUPPLAYBACKUNAVAILABLE);
    layoutIds.put(R.layout.popup_player_options_group_collection_player_e, LAYOUT_POPUPPLAYEROPTIONSGROUPCOLLECTIONPLAYERE);
    layoutIds.put(R.layout.popup_player_options_group_player_e, LAYOUT_POPUPPLAYEROPTIONSGROUPPLAYERE);
    layoutIds.put(R.layout.popup_recovery_password_message, LAYOUT_POPUPRECOVERYPASSWORDMESSAGE);
    layoutIds.put(R.layout.popup_related_videos_player_e, LAYOUT_POPUPRELATEDVIDEOSPLAYERE);
    layoutIds.put(R.layout.popup_reset_password, LAYOUT_POPUPRESETPASSWORD);
    layoutIds.put(R.layout.popup_reset_password_confirm, LAYOUT_POPUPRESETPASSWORDCONFIRM);
    layoutIds.put(R.layout.popup_star_rating, LAYOUT_POPUPSTARRATING);
    layoutIds.put(R.layout.popup_subscribe_buy_rent, LAYOUT_POPUPSUBSCRIBEBUYRENT);
    layoutIds.put(R.layout.popup_wifi_only, LAYOUT_POPUPWIFIONLY);
    // Value 200 still lands in block 3, since (200 - 1) / 50 = 3.
    layoutIds.put(R.layout.template_fragment_details, LAYOUT_TEMPLATEFRAGMENTDETAILS);
    // Values from here to 216 fall in block 4 and go to createViewHolderBinding.
    layoutIds.put(R.layout.trial_landing_screen_create_account, LAYOUT_TRIALLANDINGSCREENCREATEACCOUNT);
    layoutIds.put(R.layout.trial_landing_screen_offer_details, LAYOUT_TRIALLANDINGSCREENOFFERDETAILS);
    layoutIds.put(R.layout.trial_landing_screen_pager, LAYOUT_TRIALLANDINGSCREENPAGER);
    layoutIds.put(R.layout.trial_landing_screen_welcome_back, LAYOUT_TRIALLANDINGSCREENWELCOMEBACK);
    // The trick-play layout gets a number like the rest; the special handling of its View array
    // happens in the factory and in the multi-view overload.
    layoutIds.put(R.layout.trick_play_view, LAYOUT_TRICKPLAYVIEW);
    layoutIds.put(R.layout.view_holder_channel_info_item, LAYOUT_VIEWHOLDERCHANNELINFOITEM);
    layoutIds.put(R.layout.view_holder_channel_programming_item, LAYOUT_VIEWHOLDERCHANNELPROGRAMMINGITEM);
    layoutIds.put(R.layout.view_holder_horizontal_asset_description, LAYOUT_VIEWHOLDERHORIZONTALASSETDESCRIPTION);
    layoutIds.put(R.layout.view_holder_landing_button, LAYOUT_VIEWHOLDERLANDINGBUTTON);
    layoutIds.put(R.layout.view_holder_live_player_f_channel, LAYOUT_VIEWHOLDERLIVEPLAYERFCHANNEL);
    layoutIds.put(R.layout.view_holder_overlapping_asset_description, LAYOUT_VIEWHOLDEROVERLAPPINGASSETDESCRIPTION);
    layoutIds.put(R.layout.view_holder_plan, LAYOUT_VIEWHOLDERPLAN);
    layoutIds.put(R.layout.view_holder_programme_details, LAYOUT_VIEWHOLDERPROGRAMMEDETAILS);
    layoutIds.put(R.layout.view_holder_related_live_player_d, LAYOUT_VIEWHOLDERRELATEDLIVEPLAYERD);
    layoutIds.put(R.layout.view_holder_settings_button, LAYOUT_VIEWHOLDERSETTINGSBUTTON);
    // Last put; after this the table holds 216 entries and is never changed.
    layoutIds.put(R.layout.view_holder_settings_logo, LAYOUT_VIEWHOLDERSETTINGSLOGO);
  }

  /**
   * Serves local numbers 1 to 50, each case matching the view's tag against the tag strings of
   * that layout's folders. A match returns a new binding. An id with a case but an unknown tag
   * throws IllegalArgumentException, and an id without a case returns null. The tag is never null
   * here because getDataBinder rejects null tags first.
   */
  private final ViewDataBinding createActivityBinding(DataBindingComponent component, View view,
      int viewType, Object tag) {
    switch (viewType) {
      // Id 1, block (1 - 1) / 50 = 0. There is a single plain-folder tag, so any other tag,
      // including a sw600dp one, reaches the throw.
      case  LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutDeviceBinding(component, view);
        }
        // Thrown, not returned as null, so a mismatched tag surfaces at once. String concatenation
        // puts the received tag's toString into the message.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      // Id 2, block 0, a single accepted tag. The tag test uses the constant's equals, so a
      // non-String tag object simply fails to match.
      case  LAYOUT_ACTIVITYAUTOPLAY: {
        if ("layout/activity_auto_play_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_play is invalid. Received: " + tag);
      }
      // Id 3, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYBIOMETRICAUTHENTICATION: {
        if ("layout/activity_biometric_authentication_0".equals(tag)) {
          return new HeroBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_biometric_authentication is invalid. Received: " + tag);
      }
      // Id 4 has two folder variants. Android inflates the sw600dp copy on devices whose smallest
      // width is at least 600dp, and that copy's tag names its folder, so the tag alone decides
      // which binding class fits the inflated views.
      case  LAYOUT_ACTIVITYCHANGEINFO: {
        // Tested first, but order is irrelevant: the two tag strings differ, so at most one branch
        // can match.
        if ("layout-sw600dp/activity_change_info_0".equals(tag)) {
          return new AccountProfileBinding(component, view);
        }
        // Reached on phones and other narrower screens, where the plain layout folder was used.
        if ("layout/activity_change_info_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_info is invalid. Received: " + tag);
      }
      // Id 5, two variants. Here the plain tag is tested before the sw600dp one; neither order nor
      // position changes the result.
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        // Only a view inflated from the sw600dp folder carries this tag.
        if ("layout-sw600dp/activity_change_password_0".equals(tag)) {
          return new ProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      // Id 6, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYCHANGEPROFILEPICTURE: {
        if ("layout/activity_change_profile_picture_0".equals(tag)) {
          return new ProfileAvatarsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_profile_picture is invalid. Received: " + tag);
      }
      // Id 7, two variants, each producing a different binding class.
      case  LAYOUT_ACTIVITYCREATEPROFILE: {
        if ("layout/activity_create_profile_0".equals(tag)) {
          return new ProfileAvatarsBinding2(component, view);
        }
        // Wide-screen branch for id 7, chosen only when the tag names the sw600dp folder.
        if ("layout-sw600dp/activity_create_profile_0".equals(tag)) {
          return new ProfileEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_profile is invalid. Received: " + tag);
      }
      // Id 8, two variants: the sw600dp tag is tested first here, then the plain one.
      case  LAYOUT_ACTIVITYCREATEPROFILENEW: {
        if ("layout-sw600dp/activity_create_profile_new_0".equals(tag)) {
          return new ProfileEditBinding3(component, view);
        }
        // Plain-folder branch for id 8; a binding of the type named here is returned for it.
        if ("layout/activity_create_profile_new_0".equals(tag)) {
          return new DetailsViewState(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_profile_new is invalid. Received: " + tag);
      }
      // Id 9, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYDETAILSCONTAINER: {
        if ("layout/activity_details_container_0".equals(tag)) {
          return new ContentContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_details_container is invalid. Received: " + tag);
      }
      // Id 10, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYDETAILSSTART: {
        if ("layout/activity_details_start_0".equals(tag)) {
          return new AssetDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_details_start is invalid. Received: " + tag);
      }
      // Id 11, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYDEVICESLIST: {
        if ("layout/activity_devices_list_0".equals(tag)) {
          return new DevicesFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_devices_list is invalid. Received: " + tag);
      }
      // Id 12, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYDOWNLOADSETTINGS: {
        if ("layout/activity_download_settings_0".equals(tag)) {
          return new ToolbarSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_settings is invalid. Received: " + tag);
      }
      // Id 13, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYDOWNLOADS: {
        if ("layout/activity_downloads_0".equals(tag)) {
          return new MainActivityBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_downloads is invalid. Received: " + tag);
      }
      // Id 14, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYDYNAMICLANDINGSCREEN: {
        if ("layout/activity_dynamic_landing_screen_0".equals(tag)) {
          return new LandingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_landing_screen is invalid. Received: " + tag);
      }
      // Id 15, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new EditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      // Id 16, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYEXTERNALWEBPAGE: {
        if ("layout/activity_external_web_page_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_external_web_page is invalid. Received: " + tag);
      }
      // Id 17, two variants. The sw600dp tag is checked first, then the plain one; any third tag
      // throws.
      case  LAYOUT_ACTIVITYLANDINGSCREEN: {
        if ("layout-sw600dp/activity_landing_screen_0".equals(tag)) {
          return new LandingScreenBinding2(component, view);
        }
        // Plain-folder branch for id 17, used when the device did not select the sw600dp
        // resources.
        if ("layout/activity_landing_screen_0".equals(tag)) {
          return new LandingScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_landing_screen is invalid. Received: " + tag);
      }
      // Id 18, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYLANDINGSCREENHORIZONTALCAROUSEL: {
        if ("layout/activity_landing_screen_horizontal_carousel_0".equals(tag)) {
          return new LandingScreenBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_landing_screen_horizontal_carousel is invalid. Received: " + tag);
      }
      // Id 19, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYLANDINGVERTICALGRID: {
        if ("layout/activity_landing_vertical_grid_0".equals(tag)) {
          return new LandingScreenBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_landing_vertical_grid is invalid. Received: " + tag);
      }
      // Id 20, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYLANGUAGELIST: {
        if ("layout/activity_language_list_0".equals(tag)) {
          return new LanguagesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language_list is invalid. Received: " + tag);
      }
      // Id 21, two variants, plain tag first.
      case  LAYOUT_ACTIVITYLIVEEVENTDETAILS: {
        if ("layout/activity_live_event_details_0".equals(tag)) {
          return new EventDetailsBinding(component, view);
        }
        // Wide-screen branch for id 21; only the sw600dp tag reaches it.
        if ("layout-sw600dp/activity_live_event_details_0".equals(tag)) {
          return new DetailsScreenBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_event_details is invalid. Received: " + tag);
      }
      // Id 22, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYLIVEPLAYER: {
        if ("layout/activity_live_player_0".equals(tag)) {
          return new ContentAppBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_player is invalid. Received: " + tag);
      }
      // Id 23, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYLIVETV: {
        if ("layout/activity_live_tv_0".equals(tag)) {
          return new ImageToolbarContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_tv is invalid. Received: " + tag);
      }
      // Id 24, two variants, sw600dp tested first.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout-sw600dp/activity_login_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        // Plain-folder branch for id 24.
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Id 25, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new DrawerMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // Id 26, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYMYACCOUNT: {
        if ("layout/activity_my_account_0".equals(tag)) {
          return new MyAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
      }
      // Id 27, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYMYSTUFF: {
        if ("layout/activity_my_stuff_0".equals(tag)) {
          return new ImageToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_stuff is invalid. Received: " + tag);
      }
      // Id 28, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYNAVIGATION: {
        if ("layout/activity_navigation_0".equals(tag)) {
          return new ToolbarFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
      }
      // Id 29, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYOAUTHEMPTY: {
        if ("layout/activity_oauth_empty_0".equals(tag)) {
          return new LoginFailedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_oauth_empty is invalid. Received: " + tag);
      }
      // Id 30, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYOFFLINEPLAYER: {
        if ("layout/activity_offline_player_0".equals(tag)) {
          return new OfflinePlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_player is invalid. Received: " + tag);
      }
      // Id 31, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYOFFLINESCREEN: {
        if ("layout/activity_offline_screen_0".equals(tag)) {
          return new OfflineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_screen is invalid. Received: " + tag);
      }
      // Id 32, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYPARENTALCONTROLS: {
        if ("layout/activity_parental_controls_0".equals(tag)) {
          return new ParentalControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_parental_controls is invalid. Received: " + tag);
      }
      // Id 33, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYPAYMENTMETHODS: {
        if ("layout/activity_payment_methods_0".equals(tag)) {
          return new PaymentMethodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_methods is invalid. Received: " + tag);
      }
      // Id 34, block 0. Ids 34 to 38 are separate layouts with separate tags, each mapped to its
      // own binding class.
      case  LAYOUT_ACTIVITYPLAYER: {
        if ("layout/activity_player_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
      }
      // Id 35, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYPLAYERB: {
        if ("layout/activity_player_b_0".equals(tag)) {
          return new VideoPlayerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player_b is invalid. Received: " + tag);
      }
      // Id 36, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYPLAYERC: {
        if ("layout/activity_player_c_0".equals(tag)) {
          return new MainPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player_c is invalid. Received: " + tag);
      }
      // Id 37, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYPLAYERD: {
        if ("layout/activity_player_d_0".equals(tag)) {
          return new PlayerSnippetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player_d is invalid. Received: " + tag);
      }
      // Id 38, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYPLAYERE: {
        if ("layout/activity_player_e_0".equals(tag)) {
          return new PlayerCoordinatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player_e is invalid. Received: " + tag);
      }
      // Id 39, two variants, plain tag tested first.
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new RegisterFormBinding(component, view);
        }
        // Wide-screen branch for id 39.
        if ("layout-sw600dp/activity_register_0".equals(tag)) {
          return new MainActivityBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      // Id 40, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYRENAMEPROFILE: {
        if ("layout/activity_rename_profile_0".equals(tag)) {
          return new ProfileBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rename_profile is invalid. Received: " + tag);
      }
      // Id 41, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      // Id 42, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYSELECTPROFILE: {
        if ("layout/activity_select_profile_0".equals(tag)) {
          return new HeaderLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_profile is invalid. Received: " + tag);
      }
      // Id 43, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYSELECTSUBSCRIPTIONPLANSACTIVITY: {
        if ("layout/activity_select_subscription_plans_activity_0".equals(tag)) {
          return new LiveTvSubscriptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_subscription_plans_activity is invalid. Received: " + tag);
      }
      // Id 44, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new SplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      // Id 45, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYSTATIC: {
        if ("layout/activity_static_0".equals(tag)) {
          return new DetailsHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_static is invalid. Received: " + tag);
      }
      // Id 46, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYSUBSCRIPTIONPLANS: {
        if ("layout/activity_subscription_plans_0".equals(tag)) {
          return new SubscriptionPlansBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_plans is invalid. Received: " + tag);
      }
      // Id 47, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYUPDATE: {
        if ("layout/activity_update_0".equals(tag)) {
          return new BackgroundScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
      }
      // Id 48, block 0, one accepted tag.
      case  LAYOUT_ACTIVITYVIEWALL: {
        if ("layout/activity_view_all_0".equals(tag)) {
          return new ImageToolbarFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_all is invalid. Received: " + tag);
      }
      // Id 49, two variants; whichever folder Android inflated from decides which class is built.
      case  LAYOUT_ACTIVITYVIEWALLEPISODES: {
        if ("layout/activity_view_all_episodes_0".equals(tag)) {
          return new EpisodesBinding(component, view);
        }
        // Only the sw600dp tag reaches this branch.
        if ("layout-sw600dp/activity_view_all_episodes_0".equals(tag)) {
          return new EpisodesScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_all_episodes is invalid. Received: " + tag);
      }
      // Id 50, the last case of block 0: (50 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYVIEWALLSEASONS: {
        if ("layout/activity_view_all_seasons_0".equals(tag)) {
          return new FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_all_seasons is invalid. Received: " + tag);
      }
    }
    // Reached only for a number in 1 to 50 with no case above. Every number in that range has one,
    // so in practice this serves as the fallback the caller treats as not handled.
    return null;
  }

  /**
   * Serves local numbers 51 to 100 with the same tag-check pattern as createActivityBinding: a
   * matching tag builds the binding, a wrong tag throws, and an uncovered number returns null.
   */
  private final ViewDataBinding createFragmentBinding(DataBindingComponent component, View view,
      int viewType, Object tag) {
    switch (viewType) {
      // Id 51, (51 - 1) / 50 = 1. One accepted tag.
      case  LAYOUT_APPBAR: {
        if ("layout/app_bar_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar is invalid. Received: " + tag);
      }
      // Id 52, block 1, one accepted tag.
      case  LAYOUT_APPBARMAIN: {
        if ("layout/app_bar_main_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
      }
      // Id 53, block 1, one accepted tag.
      case  LAYOUT_ASSETDETAILSIMULTIPLEINFO: {
        if ("layout/asset_details_i_multiple_info_0".equals(tag)) {
          return new DetailsInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_details_i_multiple_info is invalid. Received: " + tag);
      }
      // Id 54, two variants: the plain tag is checked first, then the sw600dp one.
      case  LAYOUT_ASSETDETAILSMULTIPLEINFO: {
        if ("layout/asset_details_multiple_info_0".equals(tag)) {
          return new DetailsInfoBinding2(component, view);
        }
        // Wide-screen branch for id 54, chosen only by the sw600dp tag.
        if ("layout-sw600dp/asset_details_multiple_info_0".equals(tag)) {
          return new DetailsInfoBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_details_multiple_info is invalid. Received: " + tag);
      }
      // Id 55, block 1, one accepted tag.
      case  LAYOUT_BACKGROUNDLAYOUT: {
        if ("layout/background_layout_0".equals(tag)) {
          return new BackgroundBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for background_layout is invalid. Received: " + tag);
      }
      // Id 56, block 1, one accepted tag.
      case  LAYOUT_DIALOGFRAGMENTLIVEPLAYERSETTINGS: {
        if ("layout/dialog_fragment_live_player_settings_0".equals(tag)) {
          return new TopBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_live_player_settings is invalid. Received: " + tag);
      }
      // Id 57, block 1, one accepted tag.
      case  LAYOUT_DIALOGFRAGMENTLIVEPLAYERSETTINGSBUTTONS: {
        if ("layout/dialog_fragment_live_player_settings_buttons_0".equals(tag)) {
          return new PopupTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_live_player_settings_buttons is invalid. Received: " + tag);
      }
      // Id 58, block 1, one accepted tag.
      case  LAYOUT_DIALOGLOADINGPROGRESS: {
        if ("layout/dialog_loading_progress_0".equals(tag)) {
          return new LoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading_progress is invalid. Received: " + tag);
      }
      // Id 59, block 1, one accepted tag.
      case  LAYOUT_DIALOGSEASONPICKERDETAILSI: {
        if ("layout/dialog_season_picker_details_i_0".equals(tag)) {
          return new SeasonsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_season_picker_details_i is invalid. Received: " + tag);
      }
      // Id 60, block 1, one accepted tag.
      case  LAYOUT_FABBUTTONLAYOUT: {
        if ("layout/fab_button_layout_0".equals(tag)) {
          return new ProgressIconButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fab_button_layout is invalid. Received: " + tag);
      }
      // Id 61, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTAPIPICKER: {
        if ("layout/fragment_api_picker_0".equals(tag)) {
          return new SearchScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_api_picker is invalid. Received: " + tag);
      }
      // Id 62, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTAPPCODEFORM: {
        if ("layout/fragment_app_code_form_0".equals(tag)) {
          return new AppCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_code_form is invalid. Received: " + tag);
      }
      // Id 63, block 1. It is a different layout from id 2 even though the names are close, so it
      // has its own tag and class.
      case  LAYOUT_FRAGMENTAUTOPLAY: {
        if ("layout/fragment_auto_play_0".equals(tag)) {
          return new PlayerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto_play is invalid. Received: " + tag);
      }
      // Id 64, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTCHANNELSGRID: {
        if ("layout/fragment_channels_grid_0".equals(tag)) {
          return new RecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_channels_grid is invalid. Received: " + tag);
      }
      // Id 65, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTDOWNLOADS: {
        if ("layout/fragment_downloads_0".equals(tag)) {
          return new DownloadsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_downloads is invalid. Received: " + tag);
      }
      // Id 66, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTGUIDEMOBILE: {
        if ("layout/fragment_guide_mobile_0".equals(tag)) {
          return new GuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_mobile is invalid. Received: " + tag);
      }
      // Id 67, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTLISTING: {
        if ("layout/fragment_listing_0".equals(tag)) {
          return new ListingBlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_listing is invalid. Received: " + tag);
      }
      // Id 68, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTLIVEDETAILSA: {
        if ("layout/fragment_live_details_a_0".equals(tag)) {
          return new DetailsInfoBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_details_a is invalid. Received: " + tag);
      }
      // Id 69, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTLIVEPLAYER: {
        if ("layout/fragment_live_player_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_player is invalid. Received: " + tag);
      }
      // Id 70, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTLIVEPLAYERA: {
        if ("layout/fragment_live_player_a_0".equals(tag)) {
          return new LivePlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_player_a is invalid. Received: " + tag);
      }
      // Id 71, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTLIVEPLAYERD: {
        if ("layout/fragment_live_player_d_0".equals(tag)) {
          return new LivePlayerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_player_d is invalid. Received: " + tag);
      }
      // Id 72, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTLIVEPLAYERE: {
        if ("layout/fragment_live_player_e_0".equals(tag)) {
          return new PlayerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_player_e is invalid. Received: " + tag);
      }
      // Id 73, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTLIVEPLAYERF: {
        if ("layout/fragment_live_player_f_0".equals(tag)) {
          return new LivePlayerBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_player_f is invalid. Received: " + tag);
      }
      // Id 74, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTLIVETVFULLSCREEN: {
        if ("layout/fragment_live_tv_full_screen_0".equals(tag)) {
          return new LiveTvChannelsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_tv_full_screen is invalid. Received: " + tag);
      }
      // Id 75 accepts only the sw600dp tag. If this layout were ever inflated from the plain
      // folder, its tag would not match and the throw below would fire.
      case  LAYOUT_FRAGMENTLIVETVPREVIEWHORIZONTAL: {
        if ("layout-sw600dp/fragment_live_tv_preview_horizontal_0".equals(tag)) {
          return new LivePlayerBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_tv_preview_horizontal is invalid. Received: " + tag);
      }
      // Id 76, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTLIVETVPREVIEWMOBILE: {
        if ("layout/fragment_live_tv_preview_mobile_0".equals(tag)) {
          return new LiveTvChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_tv_preview_mobile is invalid. Received: " + tag);
      }
      // Id 77, like id 75, has only a sw600dp tag. Any other tag, even the plain-folder form of
      // the same name, throws.
      case  LAYOUT_FRAGMENTLIVETVPREVIEWVERTICAL: {
        if ("layout-sw600dp/fragment_live_tv_preview_vertical_0".equals(tag)) {
          return new LiveTvPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_tv_preview_vertical is invalid. Received: " + tag);
      }
      // Id 78, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTMYSTUFF: {
        if ("layout/fragment_my_stuff_0".equals(tag)) {
          return new MyStuffBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_stuff is invalid. Received: " + tag);
      }
      // Id 79, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTMYSTUFFCATEGORYA: {
        if ("layout/fragment_my_stuff_category_a_0".equals(tag)) {
          return new BlockListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_stuff_category_a is invalid. Received: " + tag);
      }
      // Id 80, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTMYSTUFFCATEGORYB: {
        if ("layout/fragment_my_stuff_category_b_0".equals(tag)) {
          return new LoadingBlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_stuff_category_b is invalid. Received: " + tag);
      }
      // Id 81, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTPLAYERB: {
        if ("layout/fragment_player_b_0".equals(tag)) {
          return new PlayerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_b is invalid. Received: " + tag);
      }
      // Id 82, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTPLAYERC: {
        if ("layout/fragment_player_c_0".equals(tag)) {
          return new PlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_c is invalid. Received: " + tag);
      }
      // Id 83, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTPLAYERD: {
        if ("layout/fragment_player_d_0".equals(tag)) {
          return new LivePlayerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_d is invalid. Received: " + tag);
      }
      // Id 84, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTPLAYLISTTABLAYOUTPAGE: {
        if ("layout/fragment_playlist_tab_layout_page_0".equals(tag)) {
          return new ErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playlist_tab_layout_page is invalid. Received: " + tag);
      }
      // Id 85, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new SearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      // Id 86, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      // Id 87, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTSETTINGSDYNAMICCONTENT: {
        if ("layout/fragment_settings_dynamic_content_0".equals(tag)) {
          return new SettingsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_dynamic_content is invalid. Received: " + tag);
      }
      // Id 88, two variants, sw600dp checked first.
      case  LAYOUT_FRAGMENTSUBSCRIPTIONCONFIRMATION: {
        if ("layout-sw600dp/fragment_subscription_confirmation_0".equals(tag)) {
          return new RegisterBinding(component, view);
        }
        // Plain-folder branch for id 88.
        if ("layout/fragment_subscription_confirmation_0".equals(tag)) {
          return new SubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_confirmation is invalid. Received: " + tag);
      }
      // Id 89, two variants, plain checked first.
      case  LAYOUT_FRAGMENTTEMPLATEDETAILSA: {
        if ("layout/fragment_template_details_a_0".equals(tag)) {
          return new DetailsBinding4(component, view);
        }
        // Wide-screen branch for id 89.
        if ("layout-sw600dp/fragment_template_details_a_0".equals(tag)) {
          return new DetailsBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_details_a is invalid. Received: " + tag);
      }
      // Id 90, two variants, sw600dp checked first.
      case  LAYOUT_FRAGMENTTEMPLATEDETAILSF: {
        if ("layout-sw600dp/fragment_template_details_f_0".equals(tag)) {
          return new DetailsScreenBinding8(component, view);
        }
        // Plain-folder branch for id 90.
        if ("layout/fragment_template_details_f_0".equals(tag)) {
          return new DetailsScreenBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_details_f is invalid. Received: " + tag);
      }
      // Id 91, two variants, plain checked first.
      case  LAYOUT_FRAGMENTTEMPLATEDETAILSG: {
        if ("layout/fragment_template_details_g_0".equals(tag)) {
          return new DetailsBinding9(component, view);
        }
        // Wide-screen branch for id 91.
        if ("layout-sw600dp/fragment_template_details_g_0".equals(tag)) {
          return new DetailsScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_details_g is invalid. Received: " + tag);
      }
      // Id 92 is the one three-way case. Android chooses among the sw720dp, sw600dp and plain
      // folders by smallest screen width, and the tag records which folder was used, so each
      // folder gets its own class.
      case  LAYOUT_FRAGMENTTEMPLATEDETAILSH: {
        // Used when the device matched the sw720dp folder. Because the tags are exact strings,
        // testing it first gives it no priority over the others.
        if ("layout-sw720dp/fragment_template_details_h_0".equals(tag)) {
          return new DetailsScreenBinding2(component, view);
        }
        // Plain-folder branch for id 92.
        if ("layout/fragment_template_details_h_0".equals(tag)) {
          return new DetailsBinding(component, view);
        }
        // Used when the sw600dp folder was chosen, which for smallest-width qualifiers means 600dp
        // or more but less than 720dp.
        if ("layout-sw600dp/fragment_template_details_h_0".equals(tag)) {
          return new DetailsScreenBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_details_h is invalid. Received: " + tag);
      }
      // Id 93, two variants, plain checked first.
      case  LAYOUT_FRAGMENTTEMPLATEDETAILSI: {
        if ("layout/fragment_template_details_i_0".equals(tag)) {
          return new TemplateDetailsBinding2(component, view);
        }
        // Wide-screen branch for id 93.
        if ("layout-sw600dp/fragment_template_details_i_0".equals(tag)) {
          return new TemplateDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_details_i is invalid. Received: " + tag);
      }
      // Id 94, block 1. It is distinct from id 48 and accepts only its own tag.
      case  LAYOUT_FRAGMENTVIEWALL: {
        if ("layout/fragment_view_all_0".equals(tag)) {
          return new BlockListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_all is invalid. Received: " + tag);
      }
      // Id 95, block 1, one accepted tag.
      case  LAYOUT_FRAGMENTVIEWALLSEASONSDETAILSI: {
        if ("layout/fragment_view_all_seasons_details_i_0".equals(tag)) {
          return new SeasonsSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_all_seasons_details_i is invalid. Received: " + tag);
      }
      // Id 96, block 1, one accepted tag.
      case  LAYOUT_FULLBUTTONDETAILSHLAYOUT: {
        if ("layout/full_button_details_h_layout_0".equals(tag)) {
          return new AssetLayoutItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for full_button_details_h_layout is invalid. Received: " + tag);
      }
      // Id 97, block 1, one accepted tag.
      case  LAYOUT_FULLBUTTONDETAILSILAYOUT: {
        if ("layout/full_button_details_i_layout_0".equals(tag)) {
          return new DownloadButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for full_button_details_i_layout is invalid. Received: " + tag);
      }
      // Id 98, block 1, one accepted tag.
      case  LAYOUT_FULLBUTTONLAYOUT: {
        if ("layout/full_button_layout_0".equals(tag)) {
          return new ActionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for full_button_layout is invalid. Received: " + tag);
      }
      // Id 99, two variants, plain checked first.
      case  LAYOUT_HOMEEPREVIEWCONTAINER: {
        if ("layout/home_e_preview_container_0".equals(tag)) {
          return new PlayerInfoBinding2(component, view);
        }
        // Wide-screen branch for id 99.
        if ("layout-sw600dp/home_e_preview_container_0".equals(tag)) {
          return new ContentInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_e_preview_container is invalid. Received: " + tag);
      }
      // Id 100, the last case of block 1: (100 - 1) / 50 = 1.
      case  LAYOUT_ITEMASSETDESCRIPTIONPLAYERSHORIZONTAL: {
        if ("layout/item_asset_description_players_horizontal_0".equals(tag)) {
          return new SchedulingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_asset_description_players_horizontal is invalid. Received: " + tag);
      }
    }
    // Fallback for a number from 51 to 100 with no case; every such number has one above.
    return null;
  }

  /**
   * Serves local numbers 101 to 150. The cases follow the same rule: an exact tag match builds a
   * binding, any other tag throws, and an unmatched number returns null.
   */
  private final ViewDataBinding createListItemBinding(DataBindingComponent component, View view,
      int viewType, Object tag) {
    switch (viewType) {
      // Id 101, (101 - 1) / 50 = 2. One accepted tag.
      case  LAYOUT_ITEMASSETDESCRIPTIONPLAYERSVERTICAL: {
        if ("layout/item_asset_description_players_vertical_0".equals(tag)) {
          return new SchedulingInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_asset_description_players_vertical is invalid. Received: " + tag);
      }
      // Id 102, block 2, one accepted tag.
      case  LAYOUT_ITEMTABLAYOUT: {
        if ("layout/item_tab_layout_0".equals(tag)) {
          return new TabItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tab_layout is invalid. Received: " + tag);
      }
      // Id 103, block 2, one accepted tag.
      case  LAYOUT_LAYOUTCAST: {
        if ("layout/layout_cast_0".equals(tag)) {
          return new CastControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cast is invalid. Received: " + tag);
      }
      // Id 104, block 2, one accepted tag.
      case  LAYOUT_LAYOUTERROR: {
        if ("layout/layout_error_0".equals(tag)) {
          return new ButtonTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_error is invalid. Received: " + tag);
      }
      // Id 105, block 2, one accepted tag.
      case  LAYOUT_LAYOUTFIELDS: {
        if ("layout/layout_fields_0".equals(tag)) {
          return new ProfileFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fields is invalid. Received: " + tag);
      }
      // Id 106, block 2, one accepted tag.
      case  LAYOUT_LAYOUTGEOBLOCKED: {
        if ("layout/layout_geo_blocked_0".equals(tag)) {
          return new TwoTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_geo_blocked is invalid. Received: " + tag);
      }
      // Id 107, block 2, one accepted tag.
      case  LAYOUT_LAYOUTLISTITEMDOWNLOADSTATUS: {
        if ("layout/layout_list_item_download_status_0".equals(tag)) {
          return new DownloadStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_download_status is invalid. Received: " + tag);
      }
      // Id 108, block 2, one accepted tag.
      case  LAYOUT_LAYOUTLOGINFORM: {
        if ("layout/layout_login_form_0".equals(tag)) {
          return new LoginBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_login_form is invalid. Received: " + tag);
      }
      // Id 109, block 2, one accepted tag.
      case  LAYOUT_LAYOUTPLAYERE: {
        if ("layout/layout_player_e_0".equals(tag)) {
          return new PlayerFullScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_player_e is invalid. Received: " + tag);
      }
      // Id 110, block 2, one accepted tag.
      case  LAYOUT_LAYOUTPROFILEFORM: {
        if ("layout/layout_profile_form_0".equals(tag)) {
          return new TopButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_form is invalid. Received: " + tag);
      }
      // Id 111, block 2, one accepted tag.
      case  LAYOUT_LAYOUTRATINGBAR: {
        if ("layout/layout_rating_bar_0".equals(tag)) {
          return new DetailsRatingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rating_bar is invalid. Received: " + tag);
      }
      // Id 112, block 2, one accepted tag.
      case  LAYOUT_LAYOUTREGISTERFORM: {
        if ("layout/layout_register_form_0".equals(tag)) {
          return new RegisterFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_register_form is invalid. Received: " + tag);
      }
      // Id 113, block 2, one accepted tag.
      case  LAYOUT_LAYOUTSUBSCRIPTIONPRICE: {
        if ("layout/layout_subscription_price_0".equals(tag)) {
          return new PriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_price is invalid. Received: " + tag);
      }
      // Id 114, block 2, one accepted tag.
      case  LAYOUT_LAYOUTTEMPLATEDETAILSIASSETINFO: {
        if ("layout/layout_template_details_i_asset_info_0".equals(tag)) {
          return new DetailsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_template_details_i_asset_info is invalid. Received: " + tag);
      }
      // Id 115, block 2, one accepted tag.
      case  LAYOUT_LAYOUTTEMPLATEDETAILSIEPISODES: {
        if ("layout/layout_template_details_i_episodes_0".equals(tag)) {
          return new DownloadsEpisodesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_template_details_i_episodes is invalid. Received: " + tag);
      }
      // Id 116, block 2, one accepted tag.
      case  LAYOUT_LAYOUTTEMPLATEDETAILSIEVENTS: {
        if ("layout/layout_template_details_i_events_0".equals(tag)) {
          return new EventStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_template_details_i_events is invalid. Received: " + tag);
      }
      // Id 117, block 2, one accepted tag.
      case  LAYOUT_LAYOUTTEMPLATEDETAILSISERIES: {
        if ("layout/layout_template_details_i_series_0".equals(tag)) {
          return new DetailsEpisodesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_template_details_i_series is invalid. Received: " + tag);
      }
      // Id 118, block 2, one accepted tag.
      case  LAYOUT_LISTITEMAPIPICKER: {
        if ("layout/list_item_api_picker_0".equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_api_picker is invalid. Received: " + tag);
      }
      // Id 119, block 2, one accepted tag.
      case  LAYOUT_LISTITEMAPIPICKERPARENT: {
        if ("layout/list_item_api_picker_parent_0".equals(tag)) {
          return new ExpandableApiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_api_picker_parent is invalid. Received: " + tag);
      }
      // Id 120, block 2, one accepted tag.
      case  LAYOUT_LISTITEMAVATAR: {
        if ("layout/list_item_avatar_0".equals(tag)) {
          return new AvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_avatar is invalid. Received: " + tag);
      }
      // Id 121, block 2, one accepted tag.
      case  LAYOUT_LISTITEMBUY: {
        if ("layout/list_item_buy_0".equals(tag)) {
          return new PriceInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_buy is invalid. Received: " + tag);
      }
      // Id 122, block 2, one accepted tag.
      case  LAYOUT_LISTITEMCANCELSUBSCRIPTION: {
        if ("layout/list_item_cancel_subscription_0".equals(tag)) {
          return new CancelSubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cancel_subscription is invalid. Received: " + tag);
      }
      // Id 123, block 2, one accepted tag.
      case  LAYOUT_LISTITEMCATEGORYDOWNLOAD: {
        if ("layout/list_item_category_download_0".equals(tag)) {
          return new CategoryDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_category_download is invalid. Received: " + tag);
      }
      // Id 124, block 2, one accepted tag.
      case  LAYOUT_LISTITEMCATEGORYSUBSCRIBEBUYRENT: {
        if ("layout/list_item_category_subscribe_buy_rent_0".equals(tag)) {
          return new ProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_category_subscribe_buy_rent is invalid. Received: " + tag);
      }
      // Id 125, block 2, one accepted tag.
      case  LAYOUT_LISTITEMCHANNELSGRIDLIVEPLAYERE: {
        if ("layout/list_item_channels_grid_live_player_e_0".equals(tag)) {
          return new PlayerInfoBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_channels_grid_live_player_e is invalid. Received: " + tag);
      }
      // Id 126, block 2, one accepted tag.
      case  LAYOUT_LISTITEMCHANNELSLISTLIVEPLAYERE: {
        if ("layout/list_item_channels_list_live_player_e_0".equals(tag)) {
          return new PlayerOverlayBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_channels_list_live_player_e is invalid. Received: " + tag);
      }
      // Id 127, block 2, one accepted tag.
      case  LAYOUT_LISTITEMDEVICE: {
        if ("layout/list_item_device_0".equals(tag)) {
          return new DeviceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_device is invalid. Received: " + tag);
      }
      // Id 128, block 2, one accepted tag.
      case  LAYOUT_LISTITEMDOWNLOADSGROUPITEMASSET: {
        if ("layout/list_item_downloads_group_item_asset_0".equals(tag)) {
          return new DownloadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_downloads_group_item_asset is invalid. Received: " + tag);
      }
      // Id 129, block 2, one accepted tag.
      case  LAYOUT_LISTITEMDOWNLOADSSINGLEITEMASSET: {
        if ("layout/list_item_downloads_single_item_asset_0".equals(tag)) {
          return new DownloadItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_downloads_single_item_asset is invalid. Received: " + tag);
      }
      // Id 130, block 2, one accepted tag.
      case  LAYOUT_LISTITEMDOWNLOADSSINGLEITEMCOLLECTION: {
        if ("layout/list_item_downloads_single_item_collection_0".equals(tag)) {
          return new DownloadItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_downloads_single_item_collection is invalid. Received: " + tag);
      }
      // Id 131, two variants, sw600dp tag checked first.
      case  LAYOUT_LISTITEMEPISODE: {
        if ("layout-sw600dp/list_item_episode_0".equals(tag)) {
          return new EpisodeItemBinding(component, view);
        }
        // Plain-folder branch for id 131.
        if ("layout/list_item_episode_0".equals(tag)) {
          return new EpisodeDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_episode is invalid. Received: " + tag);
      }
      // Id 132, block 2, one accepted tag.
      case  LAYOUT_LISTITEMEPISODEDETAILSF: {
        if ("layout/list_item_episode_details_f_0".equals(tag)) {
          return new EpisodeItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_episode_details_f is invalid. Received: " + tag);
      }
      // Id 133, block 2, one accepted tag.
      case  LAYOUT_LISTITEMEPISODEDETAILSG: {
        if ("layout/list_item_episode_details_g_0".equals(tag)) {
          return new EpisodeDetailsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_episode_details_g is invalid. Received: " + tag);
      }
      // Id 134, block 2, one accepted tag.
      case  LAYOUT_LISTITEMEPISODEDETAILSH: {
        if ("layout/list_item_episode_details_h_0".equals(tag)) {
          return new DetailsEpisodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_episode_details_h is invalid. Received: " + tag);
      }
      // Id 135, block 2, one accepted tag.
      case  LAYOUT_LISTITEMEPISODEDETAILSI: {
        if ("layout/list_item_episode_details_i_0".equals(tag)) {
          return new EpisodeItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_episode_details_i is invalid. Received: " + tag);
      }
      // Id 136, block 2, one accepted tag.
      case  LAYOUT_LISTITEMGENERALDOWNLOAD: {
        if ("layout/list_item_general_download_0".equals(tag)) {
          return new DownloadItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_general_download is invalid. Received: " + tag);
      }
      // Id 137, block 2, one accepted tag.
      case  LAYOUT_LISTITEMGUIDEMOBILE: {
        if ("layout/list_item_guide_mobile_0".equals(tag)) {
          return new ProgramItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_guide_mobile is invalid. Received: " + tag);
      }
      // Id 138, block 2, one accepted tag.
      case  LAYOUT_LISTITEMHOMECMENU: {
        if ("layout/list_item_home_c_menu_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_home_c_menu is invalid. Received: " + tag);
      }
      // Id 139, block 2, one accepted tag.
      case  LAYOUT_LISTITEMLANGUAGE: {
        if ("layout/list_item_language_0".equals(tag)) {
          return new RadioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_language is invalid. Received: " + tag);
      }
      // Id 140, block 2, one accepted tag.
      case  LAYOUT_LISTITEMLISTVODPLAYERE: {
        if ("layout/list_item_list_vod_player_e_0".equals(tag)) {
          return new PlayerThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_list_vod_player_e is invalid. Received: " + tag);
      }
      // Id 141, block 2, one accepted tag.
      case  LAYOUT_LISTITEMLIVEDCHANNEL: {
        if ("layout/list_item_live_d_channel_0".equals(tag)) {
          return new PosterChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_live_d_channel is invalid. Received: " + tag);
      }
      // Id 142, block 2, one accepted tag.
      case  LAYOUT_LISTITEMLIVEDINFO: {
        if ("layout/list_item_live_d_info_0".equals(tag)) {
          return new LiveItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_live_d_info is invalid. Received: " + tag);
      }
      // Id 143, block 2, one accepted tag.
      case  LAYOUT_LISTITEMLIVETVGRIDITEMEXPANDABLE: {
        if ("layout/list_item_live_tv_grid_item_expandable_0".equals(tag)) {
          return new ContentScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_live_tv_grid_item_expandable is invalid. Received: " + tag);
      }
      // Id 144, block 2, one accepted tag.
      case  LAYOUT_LISTITEMLIVETVGRIDITEMLARGEIMAGE: {
        if ("layout/list_item_live_tv_grid_item_large_image_0".equals(tag)) {
          return new ScheduledContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_live_tv_grid_item_large_image is invalid. Received: " + tag);
      }
      // Id 145, two variants, plain tag checked first.
      case  LAYOUT_LISTITEMLIVETVGRIDITEMLOGO: {
        if ("layout/list_item_live_tv_grid_item_logo_0".equals(tag)) {
          return new ScheduleItemBinding(component, view);
        }
        // Wide-screen branch for id 145.
        if ("layout-sw600dp/list_item_live_tv_grid_item_logo_0".equals(tag)) {
          return new ChannelNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_live_tv_grid_item_logo is invalid. Received: " + tag);
      }
      // Id 146, block 2, one accepted tag.
      case  LAYOUT_LISTITEMMOREINFOPOPUP: {
        if ("layout/list_item_more_info_popup_0".equals(tag)) {
          return new SingleTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_more_info_popup is invalid. Received: " + tag);
      }
      // Id 147, block 2, one accepted tag.
      case  LAYOUT_LISTITEMMYACCOUNT: {
        if ("layout/list_item_my_account_0".equals(tag)) {
          return new SettingsItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_my_account is invalid. Received: " + tag);
      }
      // Id 148, block 2, one accepted tag.
      case  LAYOUT_LISTITEMOPTIONSENTRYPLAYERE: {
        if ("layout/list_item_options_entry_player_e_0".equals(tag)) {
          return new OptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_options_entry_player_e is invalid. Received: " + tag);
      }
      // Id 149, block 2, one accepted tag.
      case  LAYOUT_LISTITEMOPTIONSGROUPPLAYERE: {
        if ("layout/list_item_options_group_player_e_0".equals(tag)) {
          return new PlayerOptionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_options_group_player_e is invalid. Received: " + tag);
      }
      // Id 150, the last case of block 2: (150 - 1) / 50 = 2.
      case  LAYOUT_LISTITEMPARENTALCONTROL: {
        if ("layout/list_item_parental_control_0".equals(tag)) {
          return new AgeRatingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_parental_control is invalid. Received: " + tag);
      }
    }
    // Fallback for a number from 101 to 150 with no case; each number in that range has one above.
    return null;
  }

  /**
   * Serves local numbers 151 to 200 by the same pattern as the other factories. The block mixes
   * list-item, popup and details layouts because the split is numeric.
   */
  private final ViewDataBinding createPopupBinding(DataBindingComponent component, View view,
      int viewType, Object tag) {
    switch (viewType) {
      // Id 151, (151 - 1) / 50 = 3. One accepted tag.
      case  LAYOUT_LISTITEMPAYMENTMETHOD: {
        if ("layout/list_item_payment_method_0".equals(tag)) {
          return new PaymentMethodItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_payment_method is invalid. Received: " + tag);
      }
      // Id 152, block 3. Its selected and unselected twins are separate layouts with separate tags
      // and classes.
      case  LAYOUT_LISTITEMPLAYERASELECTED: {
        if ("layout/list_item_player_a_selected_0".equals(tag)) {
          return new NowPlayingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_player_a_selected is invalid. Received: " + tag);
      }
      // Id 153, block 3, one accepted tag.
      case  LAYOUT_LISTITEMPLAYERAUNSELECTED: {
        if ("layout/list_item_player_a_unselected_0".equals(tag)) {
          return new PlayerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_player_a_unselected is invalid. Received: " + tag);
      }
      // Id 154, block 3, one accepted tag.
      case  LAYOUT_LISTITEMPLAYERB: {
        if ("layout/list_item_player_b_0".equals(tag)) {
          return new BackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_player_b is invalid. Received: " + tag);
      }
      // Id 155, block 3, one accepted tag.
      case  LAYOUT_LISTITEMPLAYERC: {
        if ("layout/list_item_player_c_0".equals(tag)) {
          return new PlayerAssetDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_player_c is invalid. Received: " + tag);
      }
      // Id 156, block 3, one accepted tag.
      case  LAYOUT_LISTITEMPLAYERSETTINGS: {
        if ("layout/list_item_player_settings_0".equals(tag)) {
          return new SingleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_player_settings is invalid. Received: " + tag);
      }
      // Id 157, block 3, one accepted tag.
      case  LAYOUT_LISTITEMPROFILE: {
        if ("layout/list_item_profile_0".equals(tag)) {
          return new ProfileItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_profile is invalid. Received: " + tag);
      }
      // Id 158, block 3, one accepted tag.
      case  LAYOUT_LISTITEMPROGRAMSLISTLIVEPLAYERE: {
        if ("layout/list_item_programs_list_live_player_e_0".equals(tag)) {
          return new LiveProgramBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_programs_list_live_player_e is invalid. Received: " + tag);
      }
      // Id 159, block 3, one accepted tag.
      case  LAYOUT_LISTITEMPROGRESSBARBUTTONDETAILSF: {
        if ("layout/list_item_progress_bar_button_details_f_0".equals(tag)) {
          return new ProgressButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_progress_bar_button_details_f is invalid. Received: " + tag);
      }
      // Id 160, block 3, one accepted tag.
      case  LAYOUT_LISTITEMPROGRESSBARBUTTONDETAILSI: {
        if ("layout/list_item_progress_bar_button_details_i_0".equals(tag)) {
          return new DownloadButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_progress_bar_button_details_i is invalid. Received: " + tag);
      }
      // Id 161, block 3, one accepted tag.
      case  LAYOUT_LISTITEMRENT: {
        if ("layout/list_item_rent_0".equals(tag)) {
          return new ProductPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rent is invalid. Received: " + tag);
      }
      // Id 162, block 3, one accepted tag.
      case  LAYOUT_LISTITEMSEASON: {
        if ("layout/list_item_season_0".equals(tag)) {
          return new DetailsContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_season is invalid. Received: " + tag);
      }
      // Id 163, block 3, one accepted tag.
      case  LAYOUT_LISTITEMSEASONA: {
        if ("layout/list_item_season_a_0".equals(tag)) {
          return new DetailsBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_season_a is invalid. Received: " + tag);
      }
      // Id 164, block 3, one accepted tag.
      case  LAYOUT_LISTITEMSEASONCOMPACT: {
        if ("layout/list_item_season_compact_0".equals(tag)) {
          return new DownloadStatusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_season_compact is invalid. Received: " + tag);
      }
      // Id 165, block 3, one accepted tag.
      case  LAYOUT_LISTITEMSEASONPOPUPSEASONSDETAILSI: {
        if ("layout/list_item_season_popup_seasons_details_i_0".equals(tag)) {
          return new SeasonTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_season_popup_seasons_details_i is invalid. Received: " + tag);
      }
      // Id 166, block 3, one accepted tag.
      case  LAYOUT_LISTITEMSEASONVIEWALLSEASONSDETAILSI: {
        if ("layout/list_item_season_view_all_seasons_details_i_0".equals(tag)) {
          return new SeasonTitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_season_view_all_seasons_details_i is invalid. Received: " + tag);
      }
      // Id 167, block 3, one accepted tag.
      case  LAYOUT_LISTITEMSETTINGS: {
        if ("layout/list_item_settings_0".equals(tag)) {
          return new SettingsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_settings is invalid. Received: " + tag);
      }
      // Id 168, block 3. The binding class built here is also built for id 215, so one class
      // serves two distinct layouts, each reached through its own tag.
      case  LAYOUT_LISTITEMSOCIALBUTTON: {
        if ("layout/list_item_social_button_0".equals(tag)) {
          return new IconTextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_social_button is invalid. Received: " + tag);
      }
      // Id 169, block 3, one accepted tag.
      case  LAYOUT_LISTITEMSUBSCRIBE: {
        if ("layout/list_item_subscribe_0".equals(tag)) {
          return new StoreProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_subscribe is invalid. Received: " + tag);
      }
      // Id 170, block 3, one accepted tag.
      case  LAYOUT_LISTITEMSUBSCRIPTIONHORIZONTAL: {
        if ("layout/list_item_subscription_horizontal_0".equals(tag)) {
          return new PlanPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_subscription_horizontal is invalid. Received: " + tag);
      }
      // Id 171, block 3, one accepted tag.
      case  LAYOUT_LISTITEMSUBSCRIPTIONPLANS: {
        if ("layout/list_item_subscription_plans_0".equals(tag)) {
          return new SubscriptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_subscription_plans is invalid. Received: " + tag);
      }
      // Id 172, two variants, sw600dp tag checked first.
      case  LAYOUT_LISTITEMSUBSCRIPTIONPLANSB: {
        if ("layout-sw600dp/list_item_subscription_plans_b_0".equals(tag)) {
          return new SubscriptionPlansBinding3(component, view);
        }
        // Plain-folder branch for id 172.
        if ("layout/list_item_subscription_plans_b_0".equals(tag)) {
          return new SubscriptionPlansBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_subscription_plans_b is invalid. Received: " + tag);
      }
      // Id 173, block 3, one accepted tag.
      case  LAYOUT_OFFLINEERRORMESSAGE: {
        if ("layout/offline_error_message_0".equals(tag)) {
          return new PlayerTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_error_message is invalid. Received: " + tag);
      }
      // Id 174, block 3, one accepted tag.
      case  LAYOUT_OFFLINETEXTLAYOUT: {
        if ("layout/offline_text_layout_0".equals(tag)) {
          return new OfflineBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_text_layout is invalid. Received: " + tag);
      }
      // Id 175, block 3, one accepted tag.
      case  LAYOUT_POPUPCONTINUEWATCHING: {
        if ("layout/popup_continue_watching_0".equals(tag)) {
          return new PopupBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_continue_watching is invalid. Received: " + tag);
      }
      // Id 176, block 3, one accepted tag.
      case  LAYOUT_POPUPDOWNLOAD: {
        if ("layout/popup_download_0".equals(tag)) {
          return new DownloadPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_download is invalid. Received: " + tag);
      }
      // Id 177, block 3, one accepted tag.
      case  LAYOUT_POPUPDOWNLOADDELETE: {
        if ("layout/popup_download_delete_0".equals(tag)) {
          return new DialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_download_delete is invalid. Received: " + tag);
      }
      // Id 178, block 3, one accepted tag.
      case  LAYOUT_POPUPDOWNLOADERROR: {
        if ("layout/popup_download_error_0".equals(tag)) {
          return new ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_download_error is invalid. Received: " + tag);
      }
      // Id 179, block 3, one accepted tag.
      case  LAYOUT_POPUPEVENTERRORPLAYERE: {
        if ("layout/popup_event_error_player_e_0".equals(tag)) {
          return new PopupContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_event_error_player_e is invalid. Received: " + tag);
      }
      // Id 180 accepts two tags, and both branches construct the same binding class. The tag check
      // still rejects any third string.
      case  LAYOUT_POPUPFAVORITESCONTENTS: {
        if ("layout-sw600dp/popup_favorites_contents_0".equals(tag)) {
          return new FavouritesButtonsBinding(component, view);
        }
        // Plain-folder branch for id 180, which builds the same type as the sw600dp branch above.
        if ("layout/popup_favorites_contents_0".equals(tag)) {
          return new FavouritesButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_favorites_contents is invalid. Received: " + tag);
      }
      // Id 181, block 3, one accepted tag.
      case  LAYOUT_POPUPFORGOTPASSWORD: {
        if ("layout/popup_forgot_password_0".equals(tag)) {
          return new AuthPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_forgot_password is invalid. Received: " + tag);
      }
      // Id 182, block 3, one accepted tag.
      case  LAYOUT_POPUPGENERICDIALOG: {
        if ("layout/popup_generic_dialog_0".equals(tag)) {
          return new ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_generic_dialog is invalid. Received: " + tag);
      }
      // Id 183, block 3, one accepted tag.
      case  LAYOUT_POPUPGENERICERROR: {
        if ("layout/popup_generic_error_0".equals(tag)) {
          return new SimpleActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_generic_error is invalid. Received: " + tag);
      }
      // Id 184, block 3, one accepted tag.
      case  LAYOUT_POPUPGENERICERRORPLAYERE: {
        if ("layout/popup_generic_error_player_e_0".equals(tag)) {
          return new PopupContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_generic_error_player_e is invalid. Received: " + tag);
      }
      // Id 185, two variants, plain tag checked first.
      case  LAYOUT_POPUPINVALIDBIOMETRICAUTHLOGOUT: {
        if ("layout/popup_invalid_biometric_auth_logout_0".equals(tag)) {
          return new PopupBinding(component, view);
        }
        // Wide-screen branch for id 185.
        if ("layout-sw600dp/popup_invalid_biometric_auth_logout_0".equals(tag)) {
          return new DialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_invalid_biometric_auth_logout is invalid. Received: " + tag);
      }
      // Id 186, block 3, one accepted tag.
      case  LAYOUT_POPUPLIVEPLAYERDRELATED: {
        if ("layout/popup_live_player_d_related_0".equals(tag)) {
          return new PopupRelatedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_live_player_d_related is invalid. Received: " + tag);
      }
      // Id 187, block 3, one accepted tag.
      case  LAYOUT_POPUPMANAGESUBSCRIPTIONS: {
        if ("layout/popup_manage_subscriptions_0".equals(tag)) {
          return new PopupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_manage_subscriptions is invalid. Received: " + tag);
      }
      // Id 188, block 3, one accepted tag.
      case  LAYOUT_POPUPMOREINFO: {
        if ("layout/popup_more_info_0".equals(tag)) {
          return new ClosablePopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_more_info is invalid. Received: " + tag);
      }
      // Id 189, block 3, one accepted tag.
      case  LAYOUT_POPUPPARENTALPIN: {
        if ("layout/popup_parental_pin_0".equals(tag)) {
          return new InputDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_parental_pin is invalid. Received: " + tag);
      }
      // Id 190, block 3, one accepted tag.
      case  LAYOUT_POPUPPLAYBACKUNAVAILABLE: {
        if ("layout/popup_playback_unavailable_0".equals(tag)) {
          return new PopupBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_playback_unavailable is invalid. Received: " + tag);
      }
      // Id 191, block 3, one accepted tag.
      case  LAYOUT_POPUPPLAYEROPTIONSGROUPCOLLECTIONPLAYERE: {
        if ("layout/popup_player_options_group_collection_player_e_0".equals(tag)) {
          return new PlayerOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_player_options_group_collection_player_e is invalid. Received: " + tag);
      }
      // Id 192, block 3, one accepted tag.
      case  LAYOUT_POPUPPLAYEROPTIONSGROUPPLAYERE: {
        if ("layout/popup_player_options_group_player_e_0".equals(tag)) {
          return new PlayerOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_player_options_group_player_e is invalid. Received: " + tag);
      }
      // Id 193, block 3, one accepted tag.
      case  LAYOUT_POPUPRECOVERYPASSWORDMESSAGE: {
        if ("layout/popup_recovery_password_message_0".equals(tag)) {
          return new PopupBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_recovery_password_message is invalid. Received: " + tag);
      }
      // Id 194, block 3, one accepted tag.
      case  LAYOUT_POPUPRELATEDVIDEOSPLAYERE: {
        if ("layout/popup_related_videos_player_e_0".equals(tag)) {
          return new RelatedVideosPopupBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_related_videos_player_e is invalid. Received: " + tag);
      }
      // Id 195, two variants, sw600dp tag checked first.
      case  LAYOUT_POPUPRESETPASSWORD: {
        if ("layout-sw600dp/popup_reset_password_0".equals(tag)) {
          return new ResetPasswordBinding(component, view);
        }
        // Plain-folder branch for id 195.
        if ("layout/popup_reset_password_0".equals(tag)) {
          return new ResetTokenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_reset_password is invalid. Received: " + tag);
      }
      // Id 196, block 3, one accepted tag.
      case  LAYOUT_POPUPRESETPASSWORDCONFIRM: {
        if ("layout/popup_reset_password_confirm_0".equals(tag)) {
          return new ClosePopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_reset_password_confirm is invalid. Received: " + tag);
      }
      // Id 197, block 3, one accepted tag.
      case  LAYOUT_POPUPSTARRATING: {
        if ("layout/popup_star_rating_0".equals(tag)) {
          return new RatePopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_star_rating is invalid. Received: " + tag);
      }
      // Id 198, block 3, one accepted tag.
      case  LAYOUT_POPUPSUBSCRIBEBUYRENT: {
        if ("layout/popup_subscribe_buy_rent_0".equals(tag)) {
          return new SubscribePopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_subscribe_buy_rent is invalid. Received: " + tag);
      }
      // Id 199, block 3, one accepted tag.
      case  LAYOUT_POPUPWIFIONLY: {
        if ("layout/popup_wifi_only_0".equals(tag)) {
          return new WifiOnlyPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_wifi_only is invalid. Received: " + tag);
      }
      // Id 200, the last case of block 3, since (200 - 1) / 50 = 3. It has two variants, plain
      // checked first.
      case  LAYOUT_TEMPLATEFRAGMENTDETAILS: {
        if ("layout/template_fragment_details_0".equals(tag)) {
          return new AssetDetailsBinding(component, view);
        }
        // Wide-screen branch for id 200.
        if ("layout-sw600dp/template_fragment_details_0".equals(tag)) {
          return new DetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for template_fragment_details is invalid. Received: " + tag);
      }
    }
    // Fallback for a number from 151 to 200 with no case; every one of them has a case above.
    return null;
  }

  /**
   * Serves local numbers 201 to 216. The numbers from 217 to 250 would also map to this block, but
   * none exist, so they could only reach the null return.
   */
  private final ViewDataBinding createViewHolderBinding(DataBindingComponent component, View view,
      int viewType, Object tag) {
    switch (viewType) {
      // Id 201, (201 - 1) / 50 = 4. One accepted tag.
      case  LAYOUT_TRIALLANDINGSCREENCREATEACCOUNT: {
        if ("layout/trial_landing_screen_create_account_0".equals(tag)) {
          return new FieldsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trial_landing_screen_create_account is invalid. Received: " + tag);
      }
      // Id 202, block 4, one accepted tag.
      case  LAYOUT_TRIALLANDINGSCREENOFFERDETAILS: {
        if ("layout/trial_landing_screen_offer_details_0".equals(tag)) {
          return new OfferDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trial_landing_screen_offer_details is invalid. Received: " + tag);
      }
      // Id 203, block 4, one accepted tag.
      case  LAYOUT_TRIALLANDINGSCREENPAGER: {
        if ("layout/trial_landing_screen_pager_0".equals(tag)) {
          return new SliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trial_landing_screen_pager is invalid. Received: " + tag);
      }
      // Id 204, block 4, one accepted tag.
      case  LAYOUT_TRIALLANDINGSCREENWELCOMEBACK: {
        if ("layout/trial_landing_screen_welcome_back_0".equals(tag)) {
          return new WelcomeBackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trial_landing_screen_welcome_back is invalid. Received: " + tag);
      }
      // Id 205, block 4. Its binding takes an array of root views, so the single view is wrapped
      // in a one-element array, and the multi-view overload builds the same class from the
      // caller's array.
      case  LAYOUT_TRICKPLAYVIEW: {
        if ("layout/trick_play_view_0".equals(tag)) {
          // The new View[] holds exactly the one view passed in, giving the constructor the same
          // shape the multi-view path supplies.
          return new PreviewThumbnailBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for trick_play_view is invalid. Received: " + tag);
      }
      // Id 206, block 4, one accepted tag.
      case  LAYOUT_VIEWHOLDERCHANNELINFOITEM: {
        if ("layout/view_holder_channel_info_item_0".equals(tag)) {
          return new OnNowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_channel_info_item is invalid. Received: " + tag);
      }
      // Id 207, block 4, one accepted tag.
      case  LAYOUT_VIEWHOLDERCHANNELPROGRAMMINGITEM: {
        if ("layout/view_holder_channel_programming_item_0".equals(tag)) {
          return new ProgrammeHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_channel_programming_item is invalid. Received: " + tag);
      }
      // Id 208, block 4, one accepted tag.
      case  LAYOUT_VIEWHOLDERHORIZONTALASSETDESCRIPTION: {
        if ("layout/view_holder_horizontal_asset_description_0".equals(tag)) {
          return new LivePlayerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_horizontal_asset_description is invalid. Received: " + tag);
      }
      // Id 209, block 4, one accepted tag.
      case  LAYOUT_VIEWHOLDERLANDINGBUTTON: {
        if ("layout/view_holder_landing_button_0".equals(tag)) {
          return new IconButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_landing_button is invalid. Received: " + tag);
      }
      // Id 210, block 4, one accepted tag.
      case  LAYOUT_VIEWHOLDERLIVEPLAYERFCHANNEL: {
        if ("layout/view_holder_live_player_f_channel_0".equals(tag)) {
          return new TitleDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_live_player_f_channel is invalid. Received: " + tag);
      }
      // Id 211, block 4, one accepted tag.
      case  LAYOUT_VIEWHOLDEROVERLAPPINGASSETDESCRIPTION: {
        if ("layout/view_holder_overlapping_asset_description_0".equals(tag)) {
          return new PlayersItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_overlapping_asset_description is invalid. Received: " + tag);
      }
      // Id 212, block 4, one accepted tag.
      case  LAYOUT_VIEWHOLDERPLAN: {
        if ("layout/view_holder_plan_0".equals(tag)) {
          return new SubscriptionPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_plan is invalid. Received: " + tag);
      }
      // Id 213, block 4, one accepted tag.
      case  LAYOUT_VIEWHOLDERPROGRAMMEDETAILS: {
        if ("layout/view_holder_programme_details_0".equals(tag)) {
          return new ProgramScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_programme_details is invalid. Received: " + tag);
      }
      // Id 214, block 4, one accepted tag.
      case  LAYOUT_VIEWHOLDERRELATEDLIVEPLAYERD: {
        if ("layout/view_holder_related_live_player_d_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_related_live_player_d is invalid. Received: " + tag);
      }
      // Id 215, block 4. It builds the same class as id 168, each reached only through its own
      // tag.
      case  LAYOUT_VIEWHOLDERSETTINGSBUTTON: {
        if ("layout/view_holder_settings_button_0".equals(tag)) {
          return new IconTextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_settings_button is invalid. Received: " + tag);
      }
      // Id 216, the highest number and the last case: (216 - 1) / 50 = 4.
      case  LAYOUT_VIEWHOLDERSETTINGSLOGO: {
        if ("layout/view_holder_settings_logo_0".equals(tag)) {
          return new ImageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_settings_logo is invalid. Received: " + tag);
      }
    }
    // Fallback for any block-4 number without a case, for example 217 if such an entry were added
    // to layoutIds without a matching case.
    return null;
  }

  /**
   * Returns a fresh list on every call with two other DataBinderMapper instances. The data binding
   * library consults these as well, so layouts registered by those mappers can be bound even
   * though this class has no entries for them.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below; the list is new each call, so callers may modify it
    // without affecting later calls.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    // Mapper from the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from a separate module's package; its layouts are resolved there, not in this class's
    // tables.
    result.add(new se.melravel.tvepg.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view to a binding. The resource id becomes a local number, the number picks
   * a factory by block of 50, and the factory checks the tag. Returns null for resource ids not in
   * layoutIds. Throws RuntimeException for a null tag, and lets the factory's
   * IllegalArgumentException through for an unrecognised tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered resource id yields 0 from SparseIntArray.get, the reason local numbers begin
    // at 1.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Negative values cannot occur since every stored number is from 1 to 216; the test only
    // separates registered ids from missing ones.
    if(localizedLayoutId > 0) {
      // The tag is set on the layout's root and names the layout folder and file, which the
      // factories compare against.
      final Object tag = view.getTag();
      // Checked before dispatch so the factories can assume a non-null tag. A view inflated
      // without a tag, or whose tag was cleared, fails here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Block 0, numbers 1 to 50. For example, number 24 gives (24 - 1) / 50 = 0.
        case 0: {
          return createActivityBinding(component, view, localizedLayoutId, tag);
        }
        // Block 1, numbers 51 to 100. For example, number 92 gives 91 / 50 = 1.
        case 1: {
          return createFragmentBinding(component, view, localizedLayoutId, tag);
        }
        // Block 2, numbers 101 to 150. For example, number 131 gives 130 / 50 = 2.
        case 2: {
          return createListItemBinding(component, view, localizedLayoutId, tag);
        }
        // Block 3, numbers 151 to 200. For example, number 180 gives 179 / 50 = 3.
        case 3: {
          return createPopupBinding(component, view, localizedLayoutId, tag);
        }
        // Block 4, numbers 201 to 250, of which only 201 to 216 exist. Number 205 gives 204 / 50 =
        // 4.
        case 4: {
          return createViewHolderBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered resource ids. Blocks above 4 cannot arise from the stored values.
    return null;
  }

  /**
   * Multi-root overload, used for layouts whose binding spans several root views. Only the
   * trick-play layout is handled; any other registered id falls through to null after the tag
   * check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below never throws.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local translation as the single-view overload; 0 means not registered.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read, so the layout's identity rests on views[0] alone, and
      // the tags of the other views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the exact local number, not on its block, since only one case exists.
      switch(localizedLayoutId) {
        // Number 205; the caller's array is passed on whole to the binding constructor.
        case  LAYOUT_TRICKPLAYVIEW: {
          if ("layout/trick_play_view_0".equals(tag)) {
            return new PreviewThumbnailBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for trick_play_view is invalid. Received: " + tag);
        }
      }
    }
    // Returned for empty input, unregistered ids, and registered ids other than 205.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id. Both folder variants of a layout map
   * to the same resource id, so the result cannot tell them apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // The nested holder class is loaded, and its static map filled, the first time this line runs.
    Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
    // Unknown tags give null from the map, converted to 0, the same value used for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-resource map in its own class so the map is built only when getLayoutId first
   * needs it.
   */
  private static class LayoutTagMap {
    /**
     * Keys are the exact tag strings the factories compare against, values are R.layout ids.
     * Several keys share a value where a layout has folder variants.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(241);
    static {
      // One entry per accepted tag. A tag accepted by a factory but missing here would still bind,
      // yet getLayoutId would report 0 for it.
      layoutIdsByTag.put("layout/activity_about_0", R.layout.activity_about);
      layoutIdsByTag.put("layout/activity_auto_play_0", R.layout.activity_auto_play);
      layoutIdsByTag.put("layout/activity_biometric_authentication_0", R.layout.activity_biometric_authentication);
      // Two keys map to the same resource id: getLayoutId gives one answer for either folder, and
      // only the factories distinguish them.
      layoutIdsByTag.put("layout-sw600dp/activity_change_info_0", R.layout.activity_change_info);
      layoutIdsByTag.put("layout/activity_change_info_0", R.layout.activity_change_info);
      layoutIdsByTag.put("layout/activity_change_password_0", R.layout.activity_change_password);
      layoutIdsByTag.put("layout-sw600dp/activity_change_password_0", R.layout.activity_change_password);
      layoutIdsByTag.put("layout/activity_change_profile_picture_0", R.layout.activity_change_profile_picture);
      layoutIdsByTag.put("layout/activity_create_profile_0", R.layout.activity_create_profile);
      layoutIdsByTag.put("layout-sw600dp/activity_create_profile_0", R.layout.activity_create_profile);
      layoutIdsByTag.put("layout-sw600dp/activity_create_profile_new_0", R.layout.activity_create_profile_new);
      layoutIdsByTag.put("layout/activity_create_profile_new_0", R.layout.activity_create_profile_new);
      layoutIdsByTag.put("layout/activity_details_container_0", R.layout.activity_details_container);
      layoutIdsByTag.put("layout/activity_details_start_0", R.layout.activity_details_start);
      layoutIdsByTag.put("layout/activity_devices_list_0", R.layout.activity_devices_list);
      layoutIdsByTag.put("layout/activity_download_settings_0", R.layout.activity_download_settings);
      layoutIdsByTag.put("layout/activity_downloads_0", R.layout.activity_downloads);
      layoutIdsByTag.put("layout/activity_dynamic_landing_screen_0", R.layout.activity_dynamic_landing_screen);
      layoutIdsByTag.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      layoutIdsByTag.put("layout/activity_external_web_page_0", R.layout.activity_external_web_page);
      layoutIdsByTag.put("layout-sw600dp/activity_landing_screen_0", R.layout.activity_landing_screen);
      layoutIdsByTag.put("layout/activity_landing_screen_0", R.layout.activity_landing_screen);
      layoutIdsByTag.put("layout/activity_landing_screen_horizontal_carousel_0", R.layout.activity_landing_screen_horizontal_carousel);
      layoutIdsByTag.put("layout/activity_landing_vertical_grid_0", R.layout.activity_landing_vertical_grid);
      layoutIdsByTag.put("layout/activity_language_list_0", R.layout.activity_language_list);
      layoutIdsByTag.put("layout/activity_live_event_details_0", R.layout.activity_live_event_details);
      layoutIdsByTag.put("layout-sw600dp/activity_live_event_details_0", R.layout.activity_live_event_details);
      layoutIdsByTag.put("layout/activity_live_player_0", R.layout.activity_live_player);
      layoutIdsByTag.put("layout/activity_live_tv_0", R.layout.activity_live_tv);
      layoutIdsByTag.put("layout-sw600dp/activity_login_0", R.layout.activity_login);
      layoutIdsByTag.put("layout/activity_login_0", R.layout.activity_login);
      layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdsByTag.put("layout/activity_my_account_0", R.layout.activity_my_account);
      layoutIdsByTag.put("layout/activity_my_stuff_0", R.layout.activity_my_stuff);
      layoutIdsByTag.put("layout/activity_navigation_0", R.layout.activity_navigation);
      layoutIdsByTag.put("layout/activity_oauth_empty_0", R.layout.activity_oauth_empty);
      layoutIdsByTag.put("layout/activity_offline_player_0", R.layout.activity_offline_player);
      layoutIdsByTag.put("layout/activity_offline_screen_0", R.layout.activity_offline_screen);
      layoutIdsByTag.put("layout/activity_parental_controls_0", R.layout.activity_parental_controls);
      layoutIdsByTag.put("layout/activity_payment_methods_0", R.layout.activity_payment_methods);
      layoutIdsByTag.put("layout/activity_player_0", R.layout.activity_player);
      layoutIdsByTag.put("layout/activity_player_b_0", R.layout.activity_player_b);
      layoutIdsByTag.put("layout/activity_player_c_0", R.layout.activity_player_c);
      layoutIdsByTag.put("layout/activity_player_d_0", R.layout.activity_player_d);
      layoutIdsByTag.put("layout/activity_player_e_0", R.layout.activity_player_e);
      layoutIdsByTag.put("layout/activity_register_0", R.layout.activity_register);
      layoutIdsByTag.put("layout-sw600dp/activity_register_0", R.layout.activity_register);
      layoutIdsByTag.put("layout/activity_rename_profile_0", R.layout.activity_rename_profile);
      layoutIdsByTag.put("layout/activity_search_0", R.layout.activity_search);
      layoutIdsByTag.put("layout/activity_select_profile_0", R.layout.activity_select_profile);
      layoutIdsByTag.put("layout/activity_select_subscription_plans_activity_0", R.layout.activity_select_subscription_plans_activity);
      layoutIdsByTag.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      layoutIdsByTag.put("layout/activity_static_0", R.layout.activity_static);
      layoutIdsByTag.put("layout/activity_subscription_plans_0", R.layout.activity_subscription_plans);
      layoutIdsByTag.put("layout/activity_update_0", R.layout.activity_update);
      layoutIdsByTag.put("layout/activity_view_all_0", R.layout.activity_view_all);
      layoutIdsByTag.put("layout/activity_view_all_episodes_0", R.layout.activity_view_all_episodes);
      layoutIdsByTag.put("layout-sw600dp/activity_view_all_episodes_0", R.layout.activity_view_all_episodes);
      layoutIdsByTag.put("layout/activity_view_all_seasons_0", R.layout.activity_view_all_seasons);
      layoutIdsByTag.put("layout/app_bar_0", R.layout.app_bar);
      layoutIdsByTag.put("layout/app_bar_main_0", R.layout.app_bar_main);
      layoutIdsByTag.put("layout/asset_details_i_multiple_info_0", R.layout.asset_details_i_multiple_info);
      layoutIdsByTag.put("layout/asset_details_multiple_info_0", R.layout.asset_details_multiple_info);
      layoutIdsByTag.put("layout-sw600dp/asset_details_multiple_info_0", R.layout.asset_details_multiple_info);
      layoutIdsByTag.put("layout/background_layout_0", R.layout.background_layout);
      layoutIdsByTag.put("layout/dialog_fragment_live_player_settings_0", R.layout.dialog_fragment_live_player_settings);
      layoutIdsByTag.put("layout/dialog_fragment_live_player_settings_buttons_0", R.layout.dialog_fragment_live_player_settings_buttons);
      layoutIdsByTag.put("layout/dialog_loading_progress_0", R.layout.dialog_loading_progress);
      layoutIdsByTag.put("layout/dialog_season_picker_details_i_0", R.layout.dialog_season_picker_details_i);
      layoutIdsByTag.put("layout/fab_button_layout_0", R.layout.fab_button_layout);
      layoutIdsByTag.put("layout/fragment_api_picker_0", R.layout.fragment_api_picker);
      layoutIdsByTag.put("layout/fragment_app_code_form_0", R.layout.fragment_app_code_form);
      layoutIdsByTag.put("layout/fragment_auto_play_0", R.layout.fragment_auto_play);
      layoutIdsByTag.put("layout/fragment_channels_grid_0", R.layout.fragment_channels_grid);
      layoutIdsByTag.put("layout/fragment_downloads_0", R.layout.fragment_downloads);
      layoutIdsByTag.put("layout/fragment_guide_mobile_0", R.layout.fragment_guide_mobile);
      layoutIdsByTag.put("layout/fragment_listing_0", R.layout.fragment_listing);
      layoutIdsByTag.put("layout/fragment_live_details_a_0", R.layout.fragment_live_details_a);
      layoutIdsByTag.put("layout/fragment_live_player_0", R.layout.fragment_live_player);
      layoutIdsByTag.put("layout/fragment_live_player_a_0", R.layout.fragment_live_player_a);
      layoutIdsByTag.put("layout/fragment_live_player_d_0", R.layout.fragment_live_player_d);
      layoutIdsByTag.put("layout/fragment_live_player_e_0", R.layout.fragment_live_player_e);
      layoutIdsByTag.put("layout/fragment_live_player_f_0", R.layout.fragment_live_player_f);
      layoutIdsByTag.put("layout/fragment_live_tv_full_screen_0", R.layout.fragment_live_tv_full_screen);
      // Only the sw600dp key exists for this layout, matching the single tag its factory case
      // accepts.
      layoutIdsByTag.put("layout-sw600dp/fragment_live_tv_preview_horizontal_0", R.layout.fragment_live_tv_preview_horizontal);
      layoutIdsByTag.put("layout/fragment_live_tv_preview_mobile_0", R.layout.fragment_live_tv_preview_mobile);
      // As with the horizontal preview, only the sw600dp key is registered, so the plain-folder
      // form of this tag returns 0.
      layoutIdsByTag.put("layout-sw600dp/fragment_live_tv_preview_vertical_0", R.layout.fragment_live_tv_preview_vertical);
      layoutIdsByTag.put("layout/fragment_my_stuff_0", R.layout.fragment_my_stuff);
      layoutIdsByTag.put("layout/fragment_my_stuff_category_a_0", R.layout.fragment_my_stuff_category_a);
      layoutIdsByTag.put("layout/fragment_my_stuff_category_b_0", R.layout.fragment_my_stuff_category_b);
      layoutIdsByTag.put("layout/fragment_player_b_0", R.layout.fragment_player_b);
      layoutIdsByTag.put("layout/fragment_player_c_0", R.layout.fragment_player_c);
      layoutIdsByTag.put("layout/fragment_player_d_0", R.layout.fragment_player_d);
      layoutIdsByTag.put("layout/fragment_playlist_tab_layout_page_0", R.layout.fragment_playlist_tab_layout_page);
      layoutIdsByTag.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutIdsByTag.put("layout/fragment_settings_0", R.layout.fragment_settings);
      layoutIdsByTag.put("layout/fragment_settings_dynamic_content_0", R.layout.fragment_settings_dynamic_content);
      layoutIdsByTag.put("layout-sw600dp/fragment_subscription_confirmation_0", R.layout.fragment_subscription_confirmation);
      layoutIdsByTag.put("layout/fragment_subscription_confirmation_0", R.layout.fragment_subscription_confirmation);
      layoutIdsByTag.put("layout/fragment_template_details_a_0", R.layout.fragment_template_details_a);
      layoutIdsByTag.put("layout-sw600dp/fragment_template_details_a_0", R.layout.fragment_template_details_a);
      layoutIdsByTag.put("layout-sw600dp/fragment_template_details_f_0", R.layout.fragment_template_details_f);
      layoutIdsByTag.put("layout/fragment_template_details_f_0", R.layout.fragment_template_details_f);
      layoutIdsByTag.put("layout/fragment_template_details_g_0", R.layout.fragment_template_details_g);
      layoutIdsByTag.put("layout-sw600dp/fragment_template_details_g_0", R.layout.fragment_template_details_g);
      // Three keys map to one resource id: the sw720dp, plain and sw600dp tags of the same layout.
      layoutIdsByTag.put("layout-sw720dp/fragment_template_details_h_0", R.layout.fragment_template_details_h);
      layoutIdsByTag.put("layout/fragment_template_details_h_0", R.layout.fragment_template_details_h);
      layoutIdsByTag.put("layout-sw600dp/fragment_template_details_h_0", R.layout.fragment_template_details_h);
      layoutIdsByTag.put("layout/fragment_template_details_i_0", R.layout.fragment_template_details_i);
      layoutIdsByTag.put("layout-sw600dp/fragment_template_details_i_0", R.layout.fragment_template_details_i);
      layoutIdsByTag.put("layout/fragment_view_all_0", R.layout.fragment_view_all);
      layoutIdsByTag.put("layout/fragment_view_all_seasons_details_i_0", R.layout.fragment_view_all_seasons_details_i);
      layoutIdsByTag.put("layout/full_button_details_h_layout_0", R.layout.full_button_details_h_layout);
      layoutIdsByTag.put("layout/full_button_details_i_layout_0", R.layout.full_button_details_i_layout);
      layoutIdsByTag.put("layout/full_button_layout_0", R.layout.full_button_layout);
      layoutIdsByTag.put("layout/home_e_preview_container_0", R.layout.home_e_preview_container);
      layoutIdsByTag.put("layout-sw600dp/home_e_preview_container_0", R.layout.home_e_preview_container);
      layoutIdsByTag.put("layout/item_asset_description_players_horizontal_0", R.layout.item_asset_description_players_horizontal);
      layoutIdsByTag.put("layout/item_asset_description_players_vertical_0", R.layout.item_asset_description_players_vertical);
      layoutIdsByTag.put("layout/item_tab_layout_0", R.layout.item_tab_layout);
      layoutIdsByTag.put("layout/layout_cast_0", R.layout.layout_cast);
      layoutIdsByTag.put("layout/layout_error_0", R.layout.layout_error);
      layoutIdsByTag.put("layout/layout_fields_0", R.layout.layout_fields);
      layoutIdsByTag.put("layout/layout_geo_blocked_0", R.layout.layout_geo_blocked);
      layoutIdsByTag.put("layout/layout_list_item_download_status_0", R.layout.layout_list_item_download_status);
      layoutIdsByTag.put("layout/layout_login_form_0", R.layout.layout_login_form);
      layoutIdsByTag.put("layout/layout_player_e_0", R.layout.layout_player_e);
      layoutIdsByTag.put("layout/layout_profile_form_0", R.layout.layout_profile_form);
      layoutIdsByTag.put("layout/layout_rating_bar_0", R.layout.layout_rating_bar);
      layoutIdsByTag.put("layout/layout_register_form_0", R.layout.layout_register_form);
      layoutIdsByTag.put("layout/layout_subscription_price_0", R.layout.layout_subscription_price);
      layoutIdsByTag.put("layout/layout_template_details_i_asset_info_0", R.layout.layout_template_details_i_asset_info);
      layoutIdsByTag.put("layout/layout_template_details_i_episodes_0", R.layout.layout_template_details_i_episodes);
      layoutIdsByTag.put("layout/layout_template_details_i_events_0", R.layout.layout_template_details_i_events);
      layoutIdsByTag.put("layout/layout_template_details_i_series_0", R.layout.layout_template_details_i_series);
      layoutIdsByTag.put("layout/list_item_api_picker_0", R.layout.list_item_api_picker);
      layoutIdsByTag.put("layout/list_item_api_picker_parent_0", R.layout.list_item_api_picker_parent);
      layoutIdsByTag.put("layout/list_item_avatar_0", R.layout.list_item_avatar);
      layoutIdsByTag.put("layout/list_item_buy_0", R.layout.list_item_buy);
      layoutIdsByTag.put("layout/list_item_cancel_subscription_0", R.layout.list_item_cancel_subscription);
      layoutIdsByTag.put("layout/list_item_category_download_0", R.layout.list_item_category_download);
      layoutIdsByTag.put("layout/list_item_category_subscribe_buy_rent_0", R.layout.list_item_category_subscribe_buy_rent);
      layoutIdsByTag.put("layout/list_item_channels_grid_live_player_e_0", R.layout.list_item_channels_grid_live_player_e);
      layoutIdsByTag.put("layout/list_item_channels_list_live_player_e_0", R.layout.list_item_channels_list_live_player_e);
      layoutIdsByTag.put("layout/list_item_device_0", R.layout.list_item_device);
      layoutIdsByTag.put("layout/list_item_downloads_group_item_asset_0", R.layout.list_item_downloads_group_item_asset);
      layoutIdsByTag.put("layout/list_item_downloads_single_item_asset_0", R.layout.list_item_downloads_single_item_asset);
      layoutIdsByTag.put("layout/list_item_downloads_single_item_collection_0", R.layout.list_item_downloads_single_item_collection);
      layoutIdsByTag.put("layout-sw600dp/list_item_episode_0", R.layout.list_item_episode);
      layoutIdsByTag.put("layout/list_item_episode_0", R.layout.list_item_episode);
      layoutIdsByTag.put("layout/list_item_episode_details_f_0", R.layout.list_item_episode_details_f);
      layoutIdsByTag.put("layout/list_item_episode_details_g_0", R.layout.list_item_episode_details_g);
      layoutIdsByTag.put("layout/list_item_episode_details_h_0", R.layout.list_item_episode_details_h);
      layoutIdsByTag.put("layout/list_item_episode_details_i_0", R.layout.list_item_episode_details_i);
      layoutIdsByTag.put("layout/list_item_general_download_0", R.layout.list_item_general_download);
      layoutIdsByTag.put("layout/list_item_guide_mobile_0", R.layout.list_item_guide_mobile);
      layoutIdsByTag.put("layout/list_item_home_c_menu_0", R.layout.list_item_home_c_menu);
      layoutIdsByTag.put("layout/list_item_language_0", R.layout.list_item_language);
      layoutIdsByTag.put("layout/list_item_list_vod_player_e_0", R.layout.list_item_list_vod_player_e);
      layoutIdsByTag.put("layout/list_item_live_d_channel_0", R.layout.list_item_live_d_channel);
      layoutIdsByTag.put("layout/list_item_live_d_info_0", R.layout.list_item_live_d_info);
      layoutIdsByTag.put("layout/list_item_live_tv_grid_item_expandable_0", R.layout.list_item_live_tv_grid_item_expandable);
      layoutIdsByTag.put("layout/list_item_live_tv_grid_item_large_image_0", R.layout.list_item_live_tv_grid_item_large_image);
      layoutIdsByTag.put("layout/list_item_live_tv_grid_item_logo_0", R.layout.list_item_live_tv_grid_item_logo);
      layoutIdsByTag.put("layout-sw600dp/list_item_live_tv_grid_item_logo_0", R.layout.list_item_live_tv_grid_item_logo);
      layoutIdsByTag.put("layout/list_item_more_info_popup_0", R.layout.list_item_more_info_popup);
      layoutIdsByTag.put("layout/list_item_my_account_0", R.layout.list_item_my_account);
      layoutIdsByTag.put("layout/list_item_options_entry_player_e_0", R.layout.list_item_options_entry_player_e);
      layoutIdsByTag.put("layout/list_item_options_group_player_e_0", R.layout.list_item_options_group_player_e);
      layoutIdsByTag.put("layout/list_item_parental_control_0", R.layout.list_item_parental_control);
      layoutIdsByTag.put("layout/list_item_payment_method_0", R.layout.list_item_payment_method);
      layoutIdsByTag.put("layout/list_item_player_a_selected_0", R.layout.list_item_player_a_selected);
      layoutIdsByTag.put("layout/list_item_player_a_unselected_0", R.layout.list_item_player_a_unselected);
      layoutIdsByTag.put("layout/list_item_player_b_0", R.layout.list_item_player_b);
      layoutIdsByTag.put("layout/list_item_player_c_0", R.layout.list_item_player_c);
      layoutIdsByTag.put("layout/list_item_player_settings_0", R.layout.list_item_player_settings);
      layoutIdsByTag.put("layout/list_item_profile_0", R.layout.list_item_profile);
      layoutIdsByTag.put("layout/list_item_programs_list_live_player_e_0", R.layout.list_item_programs_list_live_player_e);
      layoutIdsByTag.put("layout/list_item_progress_bar_button_details_f_0", R.layout.list_item_progress_bar_button_details_f);
      layoutIdsByTag.put("layout/list_item_progress_bar_button_details_i_0", R.layout.list_item_progress_bar_button_details_i);
      layoutIdsByTag.put("layout/list_item_rent_0", R.layout.list_item_rent);
      layoutIdsByTag.put("layout/list_item_season_0", R.layout.list_item_season);
      layoutIdsByTag.put("layout/list_item_season_a_0", R.layout.list_item_season_a);
      layoutIdsByTag.put("layout/list_item_season_compact_0", R.layout.list_item_season_compact);
      layoutIdsByTag.put("layout/list_item_season_popup_seasons_details_i_0", R.layout.list_item_season_popup_seasons_details_i);
      layoutIdsByTag.put("layout/list_item_season_view_all_seasons_details_i_0", R.layout.list_item_season_view_all_seasons_details_i);
      layoutIdsByTag.put("layout/list_item_settings_0", R.layout.list_item_settings);
      layoutIdsByTag.put("layout/list_item_social_button_0", R.layout.list_item_social_button);
      layoutIdsByTag.put("layout/list_item_subscribe_0", R.layout.list_item_subscribe);
      layoutIdsByTag.put("layout/list_item_subscription_horizontal_0", R.layout.list_item_subscription_horizontal);
      layoutIdsByTag.put("layout/list_item_subscription_plans_0", R.layout.list_item_subscription_plans);
      layoutIdsByTag.put("layout-sw600dp/list_item_subscription_plans_b_0", R.layout.list_item_subscription_plans_b);
      layoutIdsByTag.put("layout/list_item_subscription_plans_b_0", R.layout.list_item_subscription_plans_b);
      layoutIdsByTag.put("layout/offline_error_message_0", R.layout.offline_error_message);
      layoutIdsByTag.put("layout/offline_text_layout_0", R.layout.offline_text_layout);
      layoutIdsByTag.put("layout/popup_continue_watching_0", R.layout.popup_continue_watching);
      layoutIdsByTag.put("layout/popup_download_0", R.layout.popup_download);
      layoutIdsByTag.put("layout/popup_download_delete_0", R.layout.popup_download_delete);
      layoutIdsByTag.put("layout/popup_download_error_0", R.layout.popup_download_error);
      layoutIdsByTag.put("layout/popup_event_error_player_e_0", R.layout.popup_event_error_player_e);
      // Both keys map to the same resource id, and the factory builds the same class for each.
      layoutIdsByTag.put("layout-sw600dp/popup_favorites_contents_0", R.layout.popup_favorites_contents);
      layoutIdsByTag.put("layout/popup_favorites_contents_0", R.layout.popup_favorites_contents);
      layoutIdsByTag.put("layout/popup_forgot_password_0", R.layout.popup_forgot_password);
      layoutIdsByTag.put("layout/popup_generic_dialog_0", R.layout.popup_generic_dialog);
      layoutIdsByTag.put("layout/popup_generic_error_0", R.layout.popup_generic_error);
      layoutIdsByTag.put("layout/popup_generic_error_player_e_0", R.layout.popup_generic_error_player_e);
      layoutIdsByTag.put("layout/popup_invalid_biometric_auth_logout_0", R.layout.popup_invalid_biometric_auth_logout);
      layoutIdsByTag.put("layout-sw600dp/popup_invalid_biometric_auth_logout_0", R.layout.popup_invalid_biometric_auth_logout);
      layoutIdsByTag.put("layout/popup_live_player_d_related_0", R.layout.popup_live_player_d_related);
      layoutIdsByTag.put("layout/popup_manage_subscriptions_0", R.layout.popup_manage_subscriptions);
      layoutIdsByTag.put("layout/popup_more_info_0", R.layout.popup_more_info);
      layoutIdsByTag.put("layout/popup_parental_pin_0", R.layout.popup_parental_pin);
      layoutIdsByTag.put("layout/popup_playback_unavailable_0", R.layout.popup_playback_unavailable);
      layoutIdsByTag.put("layout/popup_player_options_group_collection_player_e_0", R.layout.popup_player_options_group_collection_player_e);
      layoutIdsByTag.put("layout/popup_player_options_group_player_e_0", R.layout.popup_player_options_group_player_e);
      layoutIdsByTag.put("layout/popup_recovery_password_message_0", R.layout.popup_recovery_password_message);
      layoutIdsByTag.put("layout/popup_related_videos_player_e_0", R.layout.popup_related_videos_player_e);
      layoutIdsByTag.put("layout-sw600dp/popup_reset_password_0", R.layout.popup_reset_password);
      layoutIdsByTag.put("layout/popup_reset_password_0", R.layout.popup_reset_password);
      layoutIdsByTag.put("layout/popup_reset_password_confirm_0", R.layout.popup_reset_password_confirm);
      layoutIdsByTag.put("layout/popup_star_rating_0", R.layout.popup_star_rating);
      layoutIdsByTag.put("layout/popup_subscribe_buy_rent_0", R.layout.popup_subscribe_buy_rent);
      layoutIdsByTag.put("layout/popup_wifi_only_0", R.layout.popup_wifi_only);
      layoutIdsByTag.put("layout/template_fragment_details_0", R.layout.template_fragment_details);
      layoutIdsByTag.put("layout-sw600dp/template_fragment_details_0", R.layout.template_fragment_details);
      layoutIdsByTag.put("layout/trial_landing_screen_create_account_0", R.layout.trial_landing_screen_create_account);
      layoutIdsByTag.put("layout/trial_landing_screen_offer_details_0", R.layout.trial_landing_screen_offer_details);
      layoutIdsByTag.put("layout/trial_landing_screen_pager_0", R.layout.trial_landing_screen_pager);
      layoutIdsByTag.put("layout/trial_landing_screen_welcome_back_0", R.layout.trial_landing_screen_welcome_back);
      // The trick-play tag maps here like any other; whether the single- or multi-view path binds
      // it depends only on which getDataBinder the caller uses.
      layoutIdsByTag.put("layout/trick_play_view_0", R.layout.trick_play_view);
      layoutIdsByTag.put("layout/view_holder_channel_info_item_0", R.layout.view_holder_channel_info_item);
      layoutIdsByTag.put("layout/view_holder_channel_programming_item_0", R.layout.view_holder_channel_programming_item);
      layoutIdsByTag.put("layout/view_holder_horizontal_asset_description_0", R.layout.view_holder_horizontal_asset_description);
      layoutIdsByTag.put("layout/view_holder_landing_button_0", R.layout.view_holder_landing_button);
      layoutIdsByTag.put("layout/view_holder_live_player_f_channel_0", R.layout.view_holder_live_player_f_channel);
      layoutIdsByTag.put("layout/view_holder_overlapping_asset_description_0", R.layout.view_holder_overlapping_asset_description);
      layoutIdsByTag.put("layout/view_holder_plan_0", R.layout.view_holder_plan);
      layoutIdsByTag.put("layout/view_holder_programme_details_0", R.layout.view_holder_programme_details);
      layoutIdsByTag.put("layout/view_holder_related_live_player_d_0", R.layout.view_holder_related_live_player_d);
      layoutIdsByTag.put("layout/view_holder_settings_button_0", R.layout.view_holder_settings_button);
      // Last key; after this the map is only read.
      layoutIdsByTag.put("layout/view_holder_settings_logo_0", R.layout.view_holder_settings_logo);
    }
  }

  /**
   * Translates a binding variable id into its property name through the static table below. An id
   * without an entry returns null, as SparseArray.get does for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Loading InnerBrLookup on first use fills its table before this read.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Keeps the variable-id table in its own class so it is built on first use of
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * A SparseArray suits these ids because they are sparse integers, for example 0, 2, 4, 17 and
     * 52, with large gaps between them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 maps to the name _all. Any id not put below, such as 1 or 3, has no name and yields
      // null.
      sKeys.put(0, "_all");
      sKeys.put(2, "accessibilityHelper");
      sKeys.put(4, "accountInfo");
      sKeys.put(17, "currentItemPosition");
      sKeys.put(52, "asset");
      sKeys.put(97, "shouldShowTrailerButton");
      sKeys.put(98, "isGettingMoreData");
      sKeys.put(105, "isAssetEntitledWa");
      sKeys.put(106, "insideMetadataBox");
      sKeys.put(115, "selected");
      sKeys.put(117, "isExpandable");
      sKeys.put(137, "underlined");
      sKeys.put(162, "presenter");
      sKeys.put(169, "rating");
      sKeys.put(186, "title");
      sKeys.put(195, "selectionType");
    }
  }
}
