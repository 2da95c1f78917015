/*
 * Turns a layout resource id plus the root view inflated from it into a new binding object for
 * that layout. The static table maps each of 108 layout resource ids to a dense index from 1 to
 * 108. getDataBinder looks up the index and requires the view to carry a tag. It then compares
 * that tag with the one exact string expected for the layout and, on a match, builds the paired
 * binding class from the component and the view. Indices 1 to 100 are handled in two switches
 * inside getDataBinder, indices 101 to 108 are passed to getDataBinderGroup, layout ids missing
 * from the table yield null, and collectDependencies names one further mapper from the base
 * adapters library.
 */
package com.lanretix.android.datatransfer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ApiErrorDialogBinding;
import app.databinding.AboutRestoreBindingImpl;
import app.databinding.ButtonLayoutBinding2;
import app.databinding.CircularProgressBinding;
import app.databinding.CircleProgressBinding2;
import app.databinding.CircularProgressListBinding;
import app.databinding.CompletedDataItemBinding;
import app.databinding.ContactCompleteBinding;
import app.databinding.ContactConfirmBindingImpl;
import app.databinding.ContactErrorBinding;
import app.databinding.ContactInputBinding;
import app.databinding.ContactSuspendBinding;
import app.databinding.ContentLayoutBinding;
import app.databinding.ContentListBinding;
import app.databinding.DataDefenderUserListBinding;
import app.databinding.DepositBinding;
import app.databinding.DepositConfirmationBinding2;
import app.databinding.DepositConfirmationErrorBinding;
import app.databinding.DepositDataBinding;
import app.databinding.DepositDataBinding2;
import app.databinding.DepositDisconnectedBinding;
import app.databinding.DepositErrorBinding;
import app.databinding.DepositErrorBinding2;
import app.databinding.DepositExtractErrorBinding;
import app.databinding.DepositExtractingBindingImpl;
import app.databinding.DepositFailureResultBinding;
import app.databinding.DepositFileInfoBinding;
import app.databinding.DepositHeavyTrafficBinding;
import app.databinding.DepositInvalidDataErrorBinding;
import app.databinding.DepositLowBatteryBinding;
import app.databinding.DepositNoWifiBinding;
import app.databinding.DepositOverCapacityBinding;
import app.databinding.DepositSessionErrorBindingImpl;
import app.databinding.DepositStatusBinding;
import app.databinding.DepositStatusErrorBinding;
import app.databinding.DepositSuspendBinding;
import app.databinding.DepositSuspendBindingImpl;
import app.databinding.DepositUnstableNetworkBinding;
import app.databinding.DepositingBinding;
import app.databinding.EmptyLayoutBinding;
import app.databinding.FaqItemBinding;
import app.databinding.ImageTextBinding;
import app.databinding.ImageTextBinding2;
import app.databinding.InformationItemBinding;
import app.databinding.InvalidDataErrorBinding;
import app.databinding.ItemInfoBinding;
import app.databinding.LicenseListBinding;
import app.databinding.ListCompleteBinding;
import app.databinding.LoadingScreenBinding;
import app.databinding.LoadingScreenBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.LoginErrorBinding;
import app.databinding.LoginErrorBinding2;
import app.databinding.LoginErrorBinding3;
import app.databinding.LoginErrorBindingImpl;
import app.databinding.LogoutDialogBinding;
import app.databinding.LowBatteryDialogBinding;
import app.databinding.ManualBinding;
import app.databinding.MarkCompleteBinding;
import app.databinding.MarkCompleteBinding2;
import app.databinding.MenuItemBinding;
import app.databinding.MenuItemBinding2;
import app.databinding.OnboardingPermissionBinding;
import app.databinding.OverCapacityBinding;
import app.databinding.PartDescriptionBinding;
import app.databinding.PermissionSettingBinding;
import app.databinding.ProgressImageBoxBinding;
import app.databinding.ProgressSeekBarBinding;
import app.databinding.RadioItemBinding;
import app.databinding.RestoreAddressBindingImpl;
import app.databinding.RestoreCompleteBindingImpl;
import app.databinding.RestoreCompletedListBinding;
import app.databinding.RestoreConfirmationBinding2;
import app.databinding.RestoreDisconnectedBinding;
import app.databinding.RestoreErrorBinding;
import app.databinding.RestoreErrorBinding2;
import app.databinding.RestoreExtractingBinding;
import app.databinding.RestoreFailureResultBinding;
import app.databinding.RestoreFileInfoBinding;
import app.databinding.RestoreHeavyTrafficBindingImpl;
import app.databinding.RestoreIntroduceAppBinding;
import app.databinding.RestoreInvalidDataErrorBinding;
import app.databinding.RestoreNoWifiBinding;
import app.databinding.RestoreOverCapacityBindingImpl;
import app.databinding.RestoreProgressBinding;
import app.databinding.RestoreSessionErrorBinding;
import app.databinding.RestoreStatusBinding;
import app.databinding.RestoreSuspendBinding;
import app.databinding.RestoreSuspendBindingImpl;
import app.databinding.RestoringProgressBinding;
import app.databinding.ScreenWithLoadingBinding;
import app.databinding.ServerSettingBinding;
import app.databinding.SettingsBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.SimpleLayoutBindingImpl;
import app.databinding.SingleTextBinding2;
import app.databinding.SmsErrorDialogBinding2;
import app.databinding.SmsErrorDialogBindingImpl;
import app.databinding.StartScreenBinding;
import app.databinding.SuspendButtonBinding;
import app.databinding.MarkBinding;
import app.databinding.TextPairBindingImpl;
import app.databinding.ThumbnailItemBinding;
import app.databinding.ToolbarBinding2;
import app.databinding.TransferOptionsBinding;
import app.databinding.TutorialScreenBindingImpl;
import app.databinding.TwoLineTextBinding;
import app.databinding.VersionInfoBinding;

/**
 * The only state is the shared static layoutIds table, which these methods read but never write
 * after class initialization, so one instance can serve any number of lookups. The three lookup
 * methods are final, so a subclass cannot change how indices, tags and binding classes are paired.
 * Adding a layout takes three matching edits: a put with a fresh index, a case for that index in
 * the block whose range covers it, and the exact tag string that the inflated root view will
 * carry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal indices used by the switches below.
  public static final SparseIntArray layoutIds = new SparseIntArray(108);

  static {
    // The static initializer runs once when the class loads, so the table is complete before any
    // getDataBinder call reads it. Indices follow the alphabetical order of the layout names, from
    // 1 to 108 with no gaps and no repeats. The switch blocks depend on this: each index needs
    // exactly one case, and the block boundaries at 50 and 100 are indices, not resource ids.
    // Index 0 is never stored, because SparseIntArray.get returns 0 for a missing key and the
    // lookup treats 0 as unknown.
    layoutIds.put(R.layout.activity_initial, 1);
    layoutIds.put(R.layout.activity_main, 2);
    layoutIds.put(R.layout.activity_onboarding_permission, 3);
    layoutIds.put(R.layout.activity_settings, 4);
    layoutIds.put(R.layout.activity_splash, 5);
    // Dialog layouts take indices 6 to 40, so every one of them, like the five activity layouts
    // before them, is matched in the first switch of getDataBinder.
    layoutIds.put(R.layout.dialog_api_error, 6);
    layoutIds.put(R.layout.dialog_contact_error, 7);
    layoutIds.put(R.layout.dialog_contact_suspend, 8);
    layoutIds.put(R.layout.dialog_deposit_data_error, 9);
    layoutIds.put(R.layout.dialog_deposit_error, 10);
    layoutIds.put(R.layout.dialog_deposit_extract_error, 11);
    layoutIds.put(R.layout.dialog_deposit_file_info, 12);
    layoutIds.put(R.layout.dialog_deposit_heavy_traffic, 13);
    layoutIds.put(R.layout.dialog_deposit_no_wifi, 14);
    layoutIds.put(R.layout.dialog_deposit_over_capacity, 15);
    layoutIds.put(R.layout.dialog_deposit_session_error, 16);
    layoutIds.put(R.layout.dialog_deposit_status, 17);
    layoutIds.put(R.layout.dialog_deposit_status_error, 18);
    layoutIds.put(R.layout.dialog_deposit_suspend, 19);
    layoutIds.put(R.layout.dialog_logout, 20);
    layoutIds.put(R.layout.dialog_low_battery_warning, 21);
    layoutIds.put(R.layout.dialog_onboarding_login_error, 22);
    layoutIds.put(R.layout.dialog_other_deposited_data, 23);
    layoutIds.put(R.layout.dialog_restore_account_list, 24);
    layoutIds.put(R.layout.dialog_restore_check_over_capacity, 25);
    layoutIds.put(R.layout.dialog_restore_error, 26);
    layoutIds.put(R.layout.dialog_restore_extract_error, 27);
    layoutIds.put(R.layout.dialog_restore_file_info, 28);
    layoutIds.put(R.layout.dialog_restore_heavy_traffic, 29);
    layoutIds.put(R.layout.dialog_restore_introduce_app, 30);
    layoutIds.put(R.layout.dialog_restore_no_wifi, 31);
    layoutIds.put(R.layout.dialog_restore_over_capacity, 32);
    layoutIds.put(R.layout.dialog_restore_session_error, 33);
    layoutIds.put(R.layout.dialog_restore_status_error, 34);
    layoutIds.put(R.layout.dialog_restore_suspend, 35);
    layoutIds.put(R.layout.dialog_settings_login_error, 36);
    layoutIds.put(R.layout.dialog_sms_error, 37);
    layoutIds.put(R.layout.dialog_sms_unusual, 38);
    layoutIds.put(R.layout.dialog_top_login_error, 39);
    layoutIds.put(R.layout.dialog_top_login_error_relogin, 40);
    // Fragment layouts take indices 41 to 78, which straddle the first boundary: 41 to 50 are
    // matched in the first switch and 51 to 78 in the second. Renumbering one of these entries
    // across 50 means moving its case to the other block as well.
    layoutIds.put(R.layout.fragment_about_app_manual, 41);
    layoutIds.put(R.layout.fragment_about_restore, 42);
    layoutIds.put(R.layout.fragment_can_not_restore, 43);
    layoutIds.put(R.layout.fragment_contact_complete, 44);
    layoutIds.put(R.layout.fragment_contact_confirm, 45);
    layoutIds.put(R.layout.fragment_contact_input, 46);
    layoutIds.put(R.layout.fragment_deposit_confirmation, 47);
    layoutIds.put(R.layout.fragment_deposit_data, 48);
    layoutIds.put(R.layout.fragment_deposit_disconnected, 49);
    layoutIds.put(R.layout.fragment_deposit_extracting, 50);
    layoutIds.put(R.layout.fragment_deposit_failure_result, 51);
    layoutIds.put(R.layout.fragment_deposit_invalid_data_error, 52);
    layoutIds.put(R.layout.fragment_deposit_low_battery, 53);
    layoutIds.put(R.layout.fragment_deposit_suspend, 54);
    layoutIds.put(R.layout.fragment_deposit_unstable_network_error, 55);
    layoutIds.put(R.layout.fragment_depositing, 56);
    layoutIds.put(R.layout.fragment_information, 57);
    layoutIds.put(R.layout.fragment_initial, 58);
    layoutIds.put(R.layout.fragment_onboarding, 59);
    layoutIds.put(R.layout.fragment_onboarding_permission, 60);
    layoutIds.put(R.layout.fragment_permission, 61);
    layoutIds.put(R.layout.fragment_permission_setting, 62);
    layoutIds.put(R.layout.fragment_restore_complete, 63);
    layoutIds.put(R.layout.fragment_restore_confirmation, 64);
    layoutIds.put(R.layout.fragment_restore_disconnected, 65);
    layoutIds.put(R.layout.fragment_restore_extracting, 66);
    layoutIds.put(R.layout.fragment_restore_failure_result, 67);
    layoutIds.put(R.layout.fragment_restore_invalid_data_error, 68);
    layoutIds.put(R.layout.fragment_restore_low_battery, 69);
    layoutIds.put(R.layout.fragment_restore_suspend, 70);
    layoutIds.put(R.layout.fragment_restore_unstable_network, 71);
    layoutIds.put(R.layout.fragment_restoring, 72);
    layoutIds.put(R.layout.fragment_setting, 73);
    layoutIds.put(R.layout.fragment_setting_server, 74);
    layoutIds.put(R.layout.fragment_transfer, 75);
    layoutIds.put(R.layout.fragment_transfer_error, 76);
    layoutIds.put(R.layout.fragment_transfer_other_data, 77);
    layoutIds.put(R.layout.fragment_version_info, 78);
    // The part_ layouts take indices 79 to 108. Indices 79 to 100 are matched in the second switch
    // of getDataBinder, and 101 to 108 are matched only in getDataBinderGroup.
    layoutIds.put(R.layout.part_circular_progress_image_box_depositing, 79);
    layoutIds.put(R.layout.part_circular_progress_list_restoring, 80);
    layoutIds.put(R.layout.part_description_invalid_error, 81);
    layoutIds.put(R.layout.part_dialog_login, 82);
    layoutIds.put(R.layout.part_double_circular_progress_box, 83);
    layoutIds.put(R.layout.part_double_circular_progress_list, 84);
    layoutIds.put(R.layout.part_faq_list_item, 85);
    layoutIds.put(R.layout.part_header_invalid_error, 86);
    layoutIds.put(R.layout.part_icon_button, 87);
    layoutIds.put(R.layout.part_information_list_item, 88);
    layoutIds.put(R.layout.part_list_checkbox, 89);
    layoutIds.put(R.layout.part_list_completed_data, 90);
    layoutIds.put(R.layout.part_list_completed_multiple_data, 91);
    layoutIds.put(R.layout.part_list_license, 92);
    layoutIds.put(R.layout.part_list_license_sub, 93);
    layoutIds.put(R.layout.part_list_radiobutton, 94);
    layoutIds.put(R.layout.part_loading_screen, 95);
    layoutIds.put(R.layout.part_margin_horizontal, 96);
    layoutIds.put(R.layout.part_required_tag, 97);
    layoutIds.put(R.layout.part_seek_bar, 98);
    layoutIds.put(R.layout.part_settings_menu_item, 99);
    layoutIds.put(R.layout.part_speech_balloon_down, 100);
    layoutIds.put(R.layout.part_speech_balloon_up, 101);
    layoutIds.put(R.layout.part_suspend_button, 102);
    layoutIds.put(R.layout.part_text_address_error, 103);
    layoutIds.put(R.layout.part_text_complete, 104);
    layoutIds.put(R.layout.part_text_incomplete, 105);
    layoutIds.put(R.layout.part_text_note, 106);
    layoutIds.put(R.layout.part_thumbnail, 107);
    // The last index, 108, equals the initial capacity given to the SparseIntArray, so all entries
    // fit without the array growing; adding more entries still works because the array grows as
    // needed.
    layoutIds.put(R.layout.part_toolbar, 108);
  }

  /**
   * Binds a single root view in three steps: the layout resource id picks the index, the index
   * picks the one tag string and binding class allowed for that layout, and a new binding is built
   * from the component and view. It returns null only when the layout id is absent from layoutIds.
   * It throws a RuntimeException when the view has no tag and an IllegalArgumentException when the
   * tag differs from the expected string. For each index 1 to 108 the reachable case either
   * returns or throws, so no known layout falls through to null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. A layout id that was never
    // registered here therefore becomes 0, and the positive check below skips straight to the
    // final return of null instead of throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once. The same value is compared in all three switches and handed to
      // getDataBinderGroup, so the view is asked for its tag a single time per call.
      final Object tag = view.getTag();
      // A missing tag is rejected before any case runs, so a known layout with an untagged view
      // throws here rather than reaching the IllegalArgumentException of its own case. This
      // message is the same for every layout and does not name the one requested.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch covers indices 1 to 50 only. Every case either returns a binding or throws, so
      // control passes beyond it only for indices outside that range, which then reach the range
      // checks that follow.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so only a String with exactly this text matches. A
          // tag of another type, or a String with any other text, makes the check false and leads
          // to the exception on the next line.
          if ("layout/activity_initial_0".equals(tag)) {
            // A successful match constructs a new binding on every call, and this mapper keeps no
            // cache, so two calls with the same view produce two distinct binding objects.
            return new LoadingScreenBinding(component, view);
          }
          // Worked example: a view inflated from activity_main but bound with the resource id of
          // activity_initial carries "layout/activity_main_0". This line then throws "The tag for
          // activity_initial is invalid. Received: layout/activity_main_0", naming the layout that
          // was requested and the tag that was found. The tag is turned into text by string
          // concatenation, so a non-String tag shows its toString value.
          throw new IllegalArgumentException("The tag for activity_initial is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new TutorialScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_onboarding_permission_0".equals(tag)) {
            return new ContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_permission is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ScreenWithLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new LoadingScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_api_error_0".equals(tag)) {
            return new ApiErrorDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_api_error is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_contact_error_0".equals(tag)) {
            return new ContactErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contact_error is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_contact_suspend_0".equals(tag)) {
            return new ContactSuspendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contact_suspend is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_deposit_data_error_0".equals(tag)) {
            // Each layout is paired with exactly one binding class, and this pairing is the only
            // link between the two. All these classes are ViewDataBinding subtypes, so exchanging
            // two constructors still compiles but returns a type the caller of that layout does
            // not expect.
            return new DepositErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deposit_data_error is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_deposit_error_0".equals(tag)) {
            return new DepositErrorBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deposit_error is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_deposit_extract_error_0".equals(tag)) {
            return new DepositExtractErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deposit_extract_error is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_deposit_file_info_0".equals(tag)) {
            return new DepositFileInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deposit_file_info is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_deposit_heavy_traffic_0".equals(tag)) {
            return new DepositHeavyTrafficBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deposit_heavy_traffic is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dialog_deposit_no_wifi_0".equals(tag)) {
            return new DepositNoWifiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deposit_no_wifi is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_deposit_over_capacity_0".equals(tag)) {
            return new DepositOverCapacityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deposit_over_capacity is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_deposit_session_error_0".equals(tag)) {
            return new DepositSessionErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deposit_session_error is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/dialog_deposit_status_0".equals(tag)) {
            return new DepositStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deposit_status is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_deposit_status_error_0".equals(tag)) {
            return new DepositStatusErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deposit_status_error is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/dialog_deposit_suspend_0".equals(tag)) {
            return new DepositSuspendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deposit_suspend is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_logout_0".equals(tag)) {
            return new LogoutDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/dialog_low_battery_warning_0".equals(tag)) {
            return new LowBatteryDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_low_battery_warning is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/dialog_onboarding_login_error_0".equals(tag)) {
            return new LoginErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_onboarding_login_error is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/dialog_other_deposited_data_0".equals(tag)) {
            return new DepositDataBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_other_deposited_data is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/dialog_restore_account_list_0".equals(tag)) {
            return new RestoreAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_account_list is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/dialog_restore_check_over_capacity_0".equals(tag)) {
            return new OverCapacityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_check_over_capacity is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/dialog_restore_error_0".equals(tag)) {
            return new RestoreErrorBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_error is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/dialog_restore_extract_error_0".equals(tag)) {
            return new RestoreErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_extract_error is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/dialog_restore_file_info_0".equals(tag)) {
            return new RestoreFileInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_file_info is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/dialog_restore_heavy_traffic_0".equals(tag)) {
            return new RestoreHeavyTrafficBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_heavy_traffic is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/dialog_restore_introduce_app_0".equals(tag)) {
            return new RestoreIntroduceAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_introduce_app is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/dialog_restore_no_wifi_0".equals(tag)) {
            return new RestoreNoWifiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_no_wifi is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/dialog_restore_over_capacity_0".equals(tag)) {
            return new RestoreOverCapacityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_over_capacity is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/dialog_restore_session_error_0".equals(tag)) {
            return new RestoreSessionErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_session_error is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/dialog_restore_status_error_0".equals(tag)) {
            return new RestoreStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_status_error is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/dialog_restore_suspend_0".equals(tag)) {
            return new RestoreSuspendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_suspend is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/dialog_settings_login_error_0".equals(tag)) {
            return new LoginErrorBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_settings_login_error is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/dialog_sms_error_0".equals(tag)) {
            return new SmsErrorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sms_error is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/dialog_sms_unusual_0".equals(tag)) {
            return new SmsErrorDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sms_unusual is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/dialog_top_login_error_0".equals(tag)) {
            return new LoginErrorBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_top_login_error is invalid. Received: " + tag);
        }
        case  40: {
          // Matching is by whole-string equality, not by prefix, so this case and the
          // dialog_top_login_error case above stay apart. A view from dialog_top_login_error bound
          // with this layout's id carries "layout/dialog_top_login_error_0" and throws here.
          if ("layout/dialog_top_login_error_relogin_0".equals(tag)) {
            return new LoginErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_top_login_error_relogin is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_about_app_manual_0".equals(tag)) {
            return new ManualBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_app_manual is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_about_restore_0".equals(tag)) {
            return new AboutRestoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_restore is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_can_not_restore_0".equals(tag)) {
            return new DataDefenderUserListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_can_not_restore is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_contact_complete_0".equals(tag)) {
            return new ContactCompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_complete is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_contact_confirm_0".equals(tag)) {
            return new ContactConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_confirm is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_contact_input_0".equals(tag)) {
            return new ContactInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_input is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_deposit_confirmation_0".equals(tag)) {
            return new DepositConfirmationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_confirmation is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_deposit_data_0".equals(tag)) {
            return new DepositDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_data is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_deposit_disconnected_0".equals(tag)) {
            return new DepositDisconnectedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_disconnected is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_deposit_extracting_0".equals(tag)) {
            return new DepositExtractingBindingImpl(component, view);
          }
          // Index 50 is the last case this switch handles; an index of 51 or more passes through
          // it without a match.
          throw new IllegalArgumentException("The tag for fragment_deposit_extracting is invalid. Received: " + tag);
        }
      }
      // Reaching this line means the first switch matched no case, which for values from the table
      // means an index above 50. The guard sends 51 and up into the second switch, which covers 51
      // to 100.
      if(localizedLayoutId > 50) {
        switch(localizedLayoutId) {
          case  51: {
            if ("layout/fragment_deposit_failure_result_0".equals(tag)) {
              // Worked example: fragment_deposit_failure_result is stored as 51, so it misses
              // every case of the first switch and passes the guard above. Here it becomes a
              // DepositFailureResultBinding if its tag is
              // "layout/fragment_deposit_failure_result_0"; with any other tag it throws on the
              // next line.
              return new DepositFailureResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_deposit_failure_result is invalid. Received: " + tag);
          }
          case  52: {
            if ("layout/fragment_deposit_invalid_data_error_0".equals(tag)) {
              return new DepositInvalidDataErrorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_deposit_invalid_data_error is invalid. Received: " + tag);
          }
          case  53: {
            if ("layout/fragment_deposit_low_battery_0".equals(tag)) {
              return new DepositLowBatteryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_deposit_low_battery is invalid. Received: " + tag);
          }
          case  54: {
            if ("layout/fragment_deposit_suspend_0".equals(tag)) {
              return new DepositSuspendBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_deposit_suspend is invalid. Received: " + tag);
          }
          case  55: {
            if ("layout/fragment_deposit_unstable_network_error_0".equals(tag)) {
              return new DepositUnstableNetworkBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_deposit_unstable_network_error is invalid. Received: " + tag);
          }
          case  56: {
            if ("layout/fragment_depositing_0".equals(tag)) {
              return new DepositingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_depositing is invalid. Received: " + tag);
          }
          case  57: {
            if ("layout/fragment_information_0".equals(tag)) {
              return new ListCompleteBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
          }
          case  58: {
            // activity_initial at index 1 and fragment_initial here are separate layouts with
            // separate tags. Because the activity_ or fragment_ prefix is part of the tag, a view
            // from one is rejected when bound under the other's id.
            if ("layout/fragment_initial_0".equals(tag)) {
              return new SimpleLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_initial is invalid. Received: " + tag);
          }
          case  59: {
            if ("layout/fragment_onboarding_0".equals(tag)) {
              return new StartScreenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
          }
          case  60: {
            if ("layout/fragment_onboarding_permission_0".equals(tag)) {
              return new OnboardingPermissionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_permission is invalid. Received: " + tag);
          }
          case  61: {
            if ("layout/fragment_permission_0".equals(tag)) {
              return new ButtonLayoutBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
          }
          case  62: {
            if ("layout/fragment_permission_setting_0".equals(tag)) {
              return new PermissionSettingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_permission_setting is invalid. Received: " + tag);
          }
          case  63: {
            if ("layout/fragment_restore_complete_0".equals(tag)) {
              return new RestoreCompleteBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restore_complete is invalid. Received: " + tag);
          }
          case  64: {
            if ("layout/fragment_restore_confirmation_0".equals(tag)) {
              return new RestoreConfirmationBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restore_confirmation is invalid. Received: " + tag);
          }
          case  65: {
            if ("layout/fragment_restore_disconnected_0".equals(tag)) {
              return new RestoreDisconnectedBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restore_disconnected is invalid. Received: " + tag);
          }
          case  66: {
            if ("layout/fragment_restore_extracting_0".equals(tag)) {
              return new RestoreExtractingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restore_extracting is invalid. Received: " + tag);
          }
          case  67: {
            if ("layout/fragment_restore_failure_result_0".equals(tag)) {
              return new RestoreFailureResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restore_failure_result is invalid. Received: " + tag);
          }
          case  68: {
            if ("layout/fragment_restore_invalid_data_error_0".equals(tag)) {
              return new RestoreInvalidDataErrorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restore_invalid_data_error is invalid. Received: " + tag);
          }
          case  69: {
            if ("layout/fragment_restore_low_battery_0".equals(tag)) {
              return new RestoreProgressBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restore_low_battery is invalid. Received: " + tag);
          }
          case  70: {
            if ("layout/fragment_restore_suspend_0".equals(tag)) {
              return new RestoreSuspendBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restore_suspend is invalid. Received: " + tag);
          }
          case  71: {
            if ("layout/fragment_restore_unstable_network_0".equals(tag)) {
              return new RestoreCompletedListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restore_unstable_network is invalid. Received: " + tag);
          }
          case  72: {
            if ("layout/fragment_restoring_0".equals(tag)) {
              return new RestoringProgressBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restoring is invalid. Received: " + tag);
          }
          case  73: {
            if ("layout/fragment_setting_0".equals(tag)) {
              return new SettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
          }
          case  74: {
            if ("layout/fragment_setting_server_0".equals(tag)) {
              return new ServerSettingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_setting_server is invalid. Received: " + tag);
          }
          case  75: {
            if ("layout/fragment_transfer_0".equals(tag)) {
              return new DepositBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_transfer is invalid. Received: " + tag);
          }
          case  76: {
            if ("layout/fragment_transfer_error_0".equals(tag)) {
              return new DepositConfirmationErrorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_transfer_error is invalid. Received: " + tag);
          }
          case  77: {
            if ("layout/fragment_transfer_other_data_0".equals(tag)) {
              return new TransferOptionsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_transfer_other_data is invalid. Received: " + tag);
          }
          case  78: {
            if ("layout/fragment_version_info_0".equals(tag)) {
              return new VersionInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_version_info is invalid. Received: " + tag);
          }
          case  79: {
            if ("layout/part_circular_progress_image_box_depositing_0".equals(tag)) {
              return new CircularProgressBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_circular_progress_image_box_depositing is invalid. Received: " + tag);
          }
          case  80: {
            if ("layout/part_circular_progress_list_restoring_0".equals(tag)) {
              return new CircleProgressBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for part_circular_progress_list_restoring is invalid. Received: " + tag);
          }
          case  81: {
            if ("layout/part_description_invalid_error_0".equals(tag)) {
              return new PartDescriptionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_description_invalid_error is invalid. Received: " + tag);
          }
          case  82: {
            if ("layout/part_dialog_login_0".equals(tag)) {
              return new LoginBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_dialog_login is invalid. Received: " + tag);
          }
          case  83: {
            if ("layout/part_double_circular_progress_box_0".equals(tag)) {
              return new ProgressImageBoxBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_double_circular_progress_box is invalid. Received: " + tag);
          }
          case  84: {
            if ("layout/part_double_circular_progress_list_0".equals(tag)) {
              return new CircularProgressListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_double_circular_progress_list is invalid. Received: " + tag);
          }
          case  85: {
            if ("layout/part_faq_list_item_0".equals(tag)) {
              return new FaqItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_faq_list_item is invalid. Received: " + tag);
          }
          case  86: {
            if ("layout/part_header_invalid_error_0".equals(tag)) {
              return new InvalidDataErrorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_header_invalid_error is invalid. Received: " + tag);
          }
          case  87: {
            if ("layout/part_icon_button_0".equals(tag)) {
              return new MenuItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for part_icon_button is invalid. Received: " + tag);
          }
          case  88: {
            if ("layout/part_information_list_item_0".equals(tag)) {
              return new InformationItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_information_list_item is invalid. Received: " + tag);
          }
          case  89: {
            if ("layout/part_list_checkbox_0".equals(tag)) {
              return new ItemInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_list_checkbox is invalid. Received: " + tag);
          }
          case  90: {
            if ("layout/part_list_completed_data_0".equals(tag)) {
              return new CompletedDataItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_list_completed_data is invalid. Received: " + tag);
          }
          case  91: {
            if ("layout/part_list_completed_multiple_data_0".equals(tag)) {
              return new ContentListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_list_completed_multiple_data is invalid. Received: " + tag);
          }
          case  92: {
            if ("layout/part_list_license_0".equals(tag)) {
              return new LicenseListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_list_license is invalid. Received: " + tag);
          }
          case  93: {
            if ("layout/part_list_license_sub_0".equals(tag)) {
              return new TwoLineTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_list_license_sub is invalid. Received: " + tag);
          }
          case  94: {
            if ("layout/part_list_radiobutton_0".equals(tag)) {
              return new RadioItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_list_radiobutton is invalid. Received: " + tag);
          }
          case  95: {
            if ("layout/part_loading_screen_0".equals(tag)) {
              return new EmptyLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_loading_screen is invalid. Received: " + tag);
          }
          case  96: {
            if ("layout/part_margin_horizontal_0".equals(tag)) {
              return new SimpleLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_margin_horizontal is invalid. Received: " + tag);
          }
          case  97: {
            if ("layout/part_required_tag_0".equals(tag)) {
              return new TextPairBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for part_required_tag is invalid. Received: " + tag);
          }
          case  98: {
            if ("layout/part_seek_bar_0".equals(tag)) {
              return new ProgressSeekBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_seek_bar is invalid. Received: " + tag);
          }
          case  99: {
            if ("layout/part_settings_menu_item_0".equals(tag)) {
              return new MenuItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_settings_menu_item is invalid. Received: " + tag);
          }
          // Index 100 is the last case in this switch; indices 101 to 108 pass through it without
          // a match.
          case  100: {
            if ("layout/part_speech_balloon_down_0".equals(tag)) {
              return new ImageTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for part_speech_balloon_down is invalid. Received: " + tag);
          }
        }
      }
      // Worked example: part_toolbar is stored as 108, so it matches no case in either switch
      // above, passes this guard, and is resolved by getDataBinderGroup. That method's result,
      // whether a binding, an exception or null for an index it has no case for, is returned
      // unchanged.
      if(localizedLayoutId > 100) {
        return getDataBinderGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when layoutIds has no entry for layoutId, because every stored index from 1 to
    // 108 ends in a return or a throw above. Returning null tells the caller that this mapper has
    // no binding for the layout.
    return null;
  }

  /**
   * Handles indices 101 to 108 on behalf of getDataBinder, using the tag that was already read
   * instead of reading it from the view again. It relies on the caller to reject a null tag.
   * Called directly with a null tag, every case fails the equals check and throws an
   * IllegalArgumentException ending in "Received: null", rather than the RuntimeException about a
   * missing tag. Any index without a case here, including 1 to 100, returns null.
   */
  public final ViewDataBinding getDataBinderGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Same rule as the switches in getDataBinder: each case returns a binding for its exact tag or
    // throws for any other tag, so only indices outside 101 to 108 leave this switch.
    switch(localizedLayoutId) {
      case  101: {
        // Worked example: part_speech_balloon_up is index 101, the first one routed here. Its
        // neighbour part_speech_balloon_down is index 100 and is matched in getDataBinder's second
        // switch, so the two balloon layouts are resolved in different methods.
        if ("layout/part_speech_balloon_up_0".equals(tag)) {
          return new ImageTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for part_speech_balloon_up is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/part_suspend_button_0".equals(tag)) {
          return new SuspendButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for part_suspend_button is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/part_text_address_error_0".equals(tag)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for part_text_address_error is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/part_text_complete_0".equals(tag)) {
          return new MarkCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for part_text_complete is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/part_text_incomplete_0".equals(tag)) {
          return new MarkCompleteBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for part_text_incomplete is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/part_text_note_0".equals(tag)) {
          return new MarkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for part_text_note is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/part_thumbnail_0".equals(tag)) {
          return new ThumbnailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for part_thumbnail is invalid. Received: " + tag);
      }
      // Index 108 is the highest in layoutIds. A layout added as index 109 needs its case in this
      // switch; otherwise getDataBinder delegates it here and gets null back, even though the
      // table holds it.
      case  108: {
        if ("layout/part_toolbar_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for part_toolbar is invalid. Received: " + tag);
      }
    }
    // Null here means no case matched. When getDataBinder is the caller this cannot happen for
    // values from the table, because it only delegates indices above 100 and the table stops at
    // 108.
    return null;
  }

  /**
   * Variant for a binding built over several root views; it reads the tag from the first view
   * only. For a layout id present in layoutIds it throws when that first view has no tag. No index
   * is matched against a binding class here, so every call that does not throw ends in null,
   * whatever the tag is.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before the table is consulted, so the views[0] read below never
    // goes out of bounds. A null array throws a NullPointerException at the length read.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form: an unknown layout id gives 0, which skips the tag check
    // entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Mirrors the single-view check: only a known layout with an untagged first view throws, and
      // the message is identical to the one in getDataBinder.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw arrives here, whether the layout is unknown or known and
    // tagged.
    return null;
  }

  /**
   * Names the mappers this one depends on. The data binding runtime can consult them for layout
   * ids absent from layoutIds, the case in which this mapper's lookups return null.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is constructed on every call, so each returned list holds its own
    // instance rather than one shared across calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
