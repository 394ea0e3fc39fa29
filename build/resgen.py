#!/usr/bin/env python3
"""Generates the app's own resources for /work/main.

Writes: src/main/AndroidManifest.xml and src/main/res/** (it rewrites the files it generated, those
marked <!--resgen-->; a hand-written file, without the mark, is never touched).

Usage:  python3 build/resgen.py [repo]          (repo defaults to /work/main)
        python3 build/resgen.py [repo] --report  (also prints naming decisions to stdout)

What it does:
  * scans src/main/java and src/pending/java (.java/.kt) for R.<type>.<name>, numeric ids
    0x7fTTxxxx (decimal or hex), getIdentifier("name","type",..) literals, styleable indices;
  * names every numeric id from how the code uses it (heuristics below + OVERRIDES), pins it in
    values/public.xml at its number; library attrs are recognised from the styleable arrays the
    code copies (alphabetical order of the original ids) and pinned under their library names;
  * writes a definition for every app resource: strings, colors, dimens, bools, integers, arrays,
    attrs/styleables, styles, layouts (views the code looks up, with types from the casts),
    menus, xml (preference screens, widget info, paths), drawables (placeholders), anims,
    mipmap, plus the manifest.
Library resource names come from the AARs' R.txt (target/aar-unpacked if present, else the
AARs in ~/.m2).
"""
import collections, glob, json, os, re, sys, zipfile, zlib, struct, hashlib, shutil

ROOT = next((a for a in sys.argv[1:] if not a.startswith('--')), '/work/main')
REPORT = '--report' in sys.argv
SRC_DIRS = [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'src/pending/java')]
RES = os.path.join(ROOT, 'src/main/res')
PKG = 'com.calvofen.launcher'
APP_R_PKGS = ('com.calvofen.launcher', 'com.midelor', 'com.example.ramdomwallpapertest',
              'com.welrovan.select', 'com.welrovan.theme')

TYPE_IDS = {'anim': 0x01, 'animator': 0x02, 'array': 0x03, 'attr': 0x04, 'bool': 0x05,
            'color': 0x06, 'dimen': 0x07, 'drawable': 0x08, 'font': 0x09, 'id': 0x0a,
            'integer': 0x0b, 'interpolator': 0x0c, 'layout': 0x0d, 'menu': 0x0e, 'mipmap': 0x0f,
            'plurals': 0x10, 'raw': 0x12, 'string': 0x13, 'style': 0x14, 'transition': 0x15,
            'xml': 0x16}
TYPE_OF = {v: k for k, v in TYPE_IDS.items()}
NUMERIC_TYPES = {0x01, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x0a, 0x0b, 0x0d, 0x13, 0x14, 0x16}

# ---------------------------------------------------------------------------------------------
# Manual decisions (number -> name, or (type,name) -> value).  Extend freely.
# ---------------------------------------------------------------------------------------------
# number -> name (judged by reading the code; wins over the heuristics)
NAME_TABLE = """
# layouts: names the code uses elsewhere by R.layout (same binding/tag, alphabetical place fits)
0x7f0d0081 calendar_time_widget_layout_1
0x7f0d0082 calendar_time_widget_layout_10
0x7f0d0083 calendar_time_widget_layout_2
0x7f0d0084 calendar_time_widget_layout_3
0x7f0d0085 calendar_time_widget_layout_4
0x7f0d0086 calendar_time_widget_layout_5
0x7f0d0087 calendar_time_widget_layout_6
0x7f0d0088 calendar_time_widget_layout_7
0x7f0d0089 calendar_time_widget_layout_8
0x7f0d008a calendar_time_widget_layout_9
0x7f0d020b nice_calendar_widget_layout_1
0x7f0d020c nice_calendar_widget_layout_3
0x7f0d020d nice_calendar_widget_layout_4
0x7f0d020e nice_calendar_widget_layout_5
0x7f0d020f nice_calendar_widget_layout_6
0x7f0d022d play_wallpaper_online_view
0x7f0d02a4 theme_download_activity
0x7f0d02bd theme_select_item_layout
0x7f0d02be theme_select_layout
0x7f0d02c2 theme_tab_item
0x7f0d02c3 theme_tab_item_layout
# layouts named from their use
0x7f0d004c item_battery_app
0x7f0d0053 all_apps_icon_item
0x7f0d0055 all_apps_folder_item
0x7f0d0057 all_apps_section_header
0x7f0d0058 all_apps_section_header_2
0x7f0d0059 all_apps_top_menu
0x7f0d005b widget_host_clock
0x7f0d009d custom_widget_text_clock_combined
0x7f0d009e widget_host_clock_free_style
0x7f0d009f flower_clock_widget_layout
0x7f0d00bc widget_host_compose
0x7f0d00bd widget_host_search_bar
0x7f0d00c5 all_apps_grid_spacer
0x7f0d00c6 all_apps_grid_footer
0x7f0d00ca custom_widget_text_view
0x7f0d00cb custom_widget_text_clock_marquee
0x7f0d00cc custom_widget_text_view_2
0x7f0d00cd custom_widget_text_clock
0x7f0d00ce custom_widget_text_view_3
0x7f0d00e1 dialog_color_picker_action
0x7f0d00e9 dialog_grid_title
0x7f0d00fa roll_photo_edit_gallery_page
0x7f0d00fb roll_photo_edit_display_page
0x7f0d00fd dialog_battery_saving
0x7f0d0100 floating_spinner_layout
0x7f0d0101 widget_host_weather
0x7f0d0106 dialog_folder_style
0x7f0d010e font_list_item
0x7f0d011c free_style_shape_item
0x7f0d011f free_style_icon_item
0x7f0d0120 free_style_icon_item_2
0x7f0d0136 all_apps_guide_dialog
0x7f0d013f item_hot_word
0x7f0d0158 item_theme_row
0x7f0d0177 item_sticker
0x7f0d0178 item_image_2
0x7f0d0181 color_picker_layout
0x7f0d0189 layout_base_toolbar_header
0x7f0d01a5 dialog_decoration
0x7f0d01b1 item_path
0x7f0d01e7 dialog_miui_permission
0x7f0d01fd item_theme_view
0x7f0d0210 dialog_battery_result
0x7f0d0211 floating_toast
0x7f0d021b os_basic_widget_layout
0x7f0d0229 item_local_wallpaper
0x7f0d022b item_local_wallpaper_2
0x7f0d0246 preference_drawer_style
0x7f0d0257 search_widget_bar
0x7f0d0260 item_select_rahmen
0x7f0d0268 item_roll_photo
0x7f0d0292 quick_settings_toggle_view
0x7f0d029e theme_apply_dialog
0x7f0d02bb theme_installed_view
0x7f0d02bc dialog_font_preview
0x7f0d02cd dialog_grid_picker
0x7f0d02d4 item_theme_gallery
0x7f0d02d5 wallpaper_main_view
0x7f0d02f0 widget_compose_bottom_dialog_fragment
# ids used as view tags by the libraries' own code
0x7f0a0222 dataBinding
0x7f0a01e8 compose_view_saveable_id_tag
0x7f0a08f1 view_tree_lifecycle_owner
0x7f0a08f3 view_tree_saved_state_registry_owner
0x7f0a08f4 view_tree_view_model_store_owner
0x7f0a098b wrapped_composition_tag
0x7f0a07de tag_unhandled_key_listeners
# ids named from their use
0x7f0a00e9 battery_back
0x7f0a0196 battery_info_back
0x7f0a02a6 floating_spinner
0x7f0a031f card_fragment_container
0x7f0a07aa fill_portrait
0x7f0a07ac fill
0x7f0a07d6 icon_load_tag
0x7f0a05c7 thumbnail_key_tag
0x7f0a05c6 thumbnail_value_tag
0x7f0a0975 widget_preview
0x7f0a02d6 fast_scroll_focus_tag
0x7f0a0928 color_thumb_holder_tag
0x7f0a07e4 quick_setting_support_title
0x7f0a07e5 quick_setting_support_summary
0x7f0a07e6 quick_setting_support_hint
0x7f0a07e7 quick_setting_support_icon
0x7f0a07e8 quick_setting_support_layout
0x7f0a07e9 quick_setting_support_text
0x7f0a07f5 text_clock_combined_date
0x7f0a07f6 text_clock_combined_time
0x7f0a07f7 text_clock_combined_week
0x7f0a07f8 text_clock_combined_ampm
0x7f0a08f3 view_tree_saved_state_registry_owner
# strings named from their use
0x7f130056 default_icon_pack_label
0x7f130059 battery_charging_percent_prefix
0x7f13005a accessibility_add_to_folder
0x7f13005b accessibility_create_folder_with
0x7f13005c accessibility_folder_dropped
0x7f13005e battery_time_unit_minutes
0x7f130067 all_apps_search_header
0x7f130069 all_apps_header
0x7f130073 trash_group_residual_files
0x7f130076 drawer_background_color
0x7f130077 drawer_menu_background
0x7f130097 drawer_menu_hide_apps
0x7f130099 drawer_menu_sort
0x7f1300bc battery_status_checking
0x7f1300bf battery_detail_title
0x7f1300c5 trash_group_apk_files
0x7f1300c7 cleaner_confirm_clean
0x7f1300c9 cleaner_confirm_message
0x7f1300ca cleaner_confirm_title
0x7f1300d9 mode_label_3
0x7f1300da mode_label_6
0x7f1300db mode_label_2
0x7f1300dc mode_label_4
0x7f1300dd mode_label_5
0x7f1300de mode_label_1
0x7f1300e9 wallpaper_saved
0x7f1300eb calendar_no_events
0x7f1300f5 cancel
0x7f1300e8 permission_dialog_cancel
0x7f130104 battery_clean_result
0x7f130115 cleaner_stop
0x7f130118 trash_scan_summary
0x7f130119 trash_scan_scanning
0x7f13011f trash_scan_path
0x7f130131 color_option_applied
0x7f130137 grid_columns
0x7f13014c compose_widget_label
0x7f13014e ok
0x7f13015d accessibility_item_location
0x7f130184 desktop_grid_layout_default
0x7f130186 desktop_grid_layout_default_six_inch
0x7f130194 search_bar_color_title
0x7f1301aa color_picker_ok
0x7f1301ab theme_download_ok
0x7f1301b2 wallpaper_error_with_reason
0x7f1301b3 wallpaper_failed_with_reason
0x7f1301b4 theme_download_message
0x7f1301be drawer_menu_layout
0x7f1301c6 desktop_grid_title
0x7f1301cc drawer_menu_style
0x7f1301ce drawer_grid_title
0x7f1301e3 trash_child_system_cache
0x7f1301f0 exposed_dropdown_content_description
0x7f1301fd custom_dialog_message
0x7f130207 accessibility_item_dropped
0x7f130241 clock_free_style_widget_label
0x7f130258 go_to_settings
0x7f13025c icon_shape_provider_authority
0x7f130273 unlock_pattern_message
0x7f130274 unlock_pattern_title
0x7f130285 icon_back_limit_toast
0x7f13028a color_option_page_count
0x7f130291 icon_shape_default
0x7f13029c icon_back_empty_toast
0x7f1302e2 wallpaper_set_failed
0x7f1302ee accessibility_folder_item_dropped
0x7f130342 trash_child_app_cache
0x7f1303a5 wallpaper_error_message
0x7f1303b4 mode_switched
0x7f1303b8 battery_mode_title
0x7f1303c2 search_bar_date_style3
0x7f1303c8 accessibility_cell_location
0x7f1303c9 accessibility_hotseat_location
0x7f1303ed date_error_invalid
0x7f1303ee date_error_example
0x7f1303ef date_error_format
0x7f13041b wallpaper_list_load_failed
0x7f13041e hide_apps_none_selected
0x7f130431 trash_clean_done
0x7f130432 write_settings_permission_title
0x7f13043c set_up
0x7f130443 trash_cleaned_message
0x7f13044e widget_no_room
0x7f130450 wallpaper_saving_failed
0x7f130475 wallpaper_tab_local
0x7f130477 wallpaper_tab_online
0x7f13047a cleaner_nothing_selected
0x7f13047b cleaner_select_apps_first
0x7f13047d trash_child_thumbnails
0x7f130485 hide_apps_title
0x7f130488 desktop_grid_locked_title
0x7f130490 desktop_grid_locked_message
0x7f1304ca fonts_found_count
0x7f1304cb font_scan_summary
0x7f1304cc font_scan_title
0x7f1304cf font_default_typeface
0x7f1304e8 drawer_overview_none
0x7f130552 write_settings_permission_message
0x7f13055c ringer_mode_silent
0x7f13055d ringer_mode_normal
0x7f13055e ringer_mode_vibrate
0x7f130560 grid_rows
0x7f13056a wallpaper_load_error
0x7f13056b wallpaper_saved_to_gallery
0x7f13056f mode_choose_title
0x7f130571 mode_settings_title
0x7f130589 gesture_choose_app_title
0x7f130592 trash_scan_title
0x7f130593 added_to_desktop
0x7f1305e2 choose_apps_limit
0x7f1305e3 storage_apps_count
0x7f130611 trash_group_cache
0x7f130619 trash_group_ad_files
0x7f130622 theme_apply
0x7f130623 theme_apply_message
0x7f13062c theme_name_flower_6
0x7f13062d theme_name_flower_7
0x7f13062e theme_name_flower_8
0x7f13062f theme_name_flower_9
0x7f130638 theme_name_material_1
0x7f13063e theme_delete_confirm
0x7f130640 icon_shape_circle
0x7f130642 icon_shape_top
0x7f130643 icon_shape_random
0x7f130644 icon_shape_squircle
0x7f130649 theme_name_surface_1
0x7f13064a theme_name_surface_2
0x7f13064b theme_name_surface_3
0x7f13064c theme_name_surface_4
0x7f13064e theme_delete
0x7f13064f theme_delete_message
0x7f13065a battery_percent_suffix
0x7f130663 trash_child_log_files
0x7f130666 choose_apps_max_toast
0x7f130670 gyroscope_unavailable
0x7f1306af wallpaper_generate_failed
0x7f1306b0 wallpaper_creator_missing
0x7f1306b5 wallpaper_crop_failed
0x7f1306c2 search_bar_date_style4
0x7f1306c3 search_bar_day_style3
0x7f1306d9 search_bar_day_style4
# bools
0x7f050003 color_option_defaults_enabled
0x7f050006 picker_wide_layout
0x7f050010 has_sidebar_layout
0x7f050014 icon_mask_option_disabled
0x7f050015 picker_show_icon_pack
0x7f050016 picker_show_theme
0x7f050019 is_tablet
0x7f05001a is_large_screen
0x7f05001b wallpaper_scheme_lock_first
0x7f050025 drawer_infinite_scrolling_default
0x7f050026 ui_drawer_no_card_default
0x7f05002e homescreen_wallpaper_scroll_default
0x7f050031 homescreen_show_icon_labels_default
0x7f050035 ui_desktop_text_color_auto_default
0x7f05003c picker_collapsing_toolbar
0x7f05003d icon_shape_enabled_default
0x7f050040 picker_show_wallpaper_recommend
# integers
0x7f0b000d picker_grid_span_count
0x7f0b000f workspace_default_page
0x7f0b001e desktop_grid_rows_six_inch
0x7f0b0025 hotseat_primary_limit
0x7f0b0026 hotseat_secondary_limit
0x7f0b0027 hotseat_min_limit
0x7f0b0028 hotseat_all_apps_rank
0x7f0b0029 hotseat_icon_count
0x7f0b0041 default_blur_radius
0x7f0b008e drawer_card_transparency_default
0x7f0b008f drawer_background_transparency_default
0x7f0b0096 theme_grid_columns
0x7f0b0098 color_theme_grid_columns
0x7f0b0099 icon_stroke_color_default
0x7f0b009a emoji_grid_columns
# arrays
0x7f03000c drawer_bg_color_entries
0x7f03000d drawer_bg_color_values
0x7f030012 search_bar_weekdays_style4
0x7f030017 search_bar_months_style3
0x7f03002b drawer_style_values
0x7f03002c drawer_style_primes
0x7f03002d drawer_style_entries
0x7f030032 gesture_action_names
0x7f030036 search_bar_logo_icons
0x7f030037 search_bar_backgrounds
0x7f030040 search_bar_months_style4
0x7f030044 search_bar_weekdays_style3
# colors
0x7f060023 all_apps_subtitle_text_light
0x7f060063 color_option_preset
0x7f06008a drawer_bg_dark
0x7f0600c1 all_apps_subtitle_text_dark
0x7f0600c2 all_apps_section_divider_light
0x7f0600cf floating_spinner_bg
0x7f0600fe geometry_clock_color_1
0x7f0600ff geometry_clock_color_2
0x7f060100 geometry_clock_color_3
0x7f060101 geometry_clock_color_4
0x7f060102 geometry_clock_color_5
0x7f060103 geometry_clock_color_6
0x7f060104 geometry_clock_color_7
0x7f060105 geometry_clock_color_8
0x7f06011a drawer_bg_light
0x7f0603e3 icon_text_color_primary
0x7f0603e4 icon_text_color_secondary
0x7f0603e7 ui_drawer_text_color_light_default
0x7f0603e8 ui_drawer_text_color_dark_default
0x7f0603e9 all_apps_text_color_default
0x7f060482 decoration_dialog_message
0x7f06049e search_bar_date_text
0x7f06049f search_bar_tint
# styles
0x7f140148 CustomAlertDialogTheme
0x7f14014f DateTimePickerDialogTheme
0x7f140150 BottomSheetDialogTheme
0x7f14015e FloatingSpinnerStyle
0x7f140169 PrimeRateDialogTheme
0x7f14017f IconShapePreviewTheme
0x7f140180 AlertDialogTheme
0x7f140181 GridPickerDialogTheme
0x7f140183 DefaultDialogTheme
0x7f140184 FolderStyleDialogTheme
0x7f140185 MiuiTipsDialogTheme
0x7f14018e FloatingSpinnerStyleDark
0x7f140338 CleanerDialogTheme
0x7f140359 CalendarWidgetTheme
0x7f14039b SimpleDialogTheme
0x7f14056d ChipLayoutStyle
0x7f14057e FullScreenDialogTheme
0x7f140580 SetDefaultLauncherDialogTheme
# anims
0x7f01001c card_slide_in
0x7f010028 card_slide_out
0x7f01002b crop_exit
0x7f010043 shape_scale_short
0x7f010044 shape_scale_normal
# xml
0x7f16002e preferences_folder
0x7f16002f preferences_notification_counter
0x7f160033 preferences_dock
0x7f160034 preferences_drawer
0x7f160036 preferences_font
0x7f16003b preferences_gesture
# attrs: library attrs the code reads (material's dropdown end icon) / app attrs
0x7f040412 motionDurationShort3
0x7f04041b motionEasingLinearInterpolator
0x7f0403b3 launcherCustomDialogTheme
"""
OVERRIDES = {}
for _l in NAME_TABLE.splitlines():
    _l = _l.split('#')[0].split()
    if len(_l) == 2:
        OVERRIDES[int(_l[0], 16)] = _l[1]
VALUES = collections.defaultdict(dict)   # type -> {name: value}
VALUE_TABLE = """
string app_name Calvofen Launcher
string permission_dialog_cancel Not now
string phone_chargeing Battery at %1$s%2$s
string phone_not_charged Battery status unavailable
string phone_saving_tip close unused apps to save power
string poor_space_tip Not enough room on this page for the widget
string pref_feed_subscribed You have Prime. Thank you!
string pref_purchase_legal_msg The yearly subscription renews automatically until you cancel it. See our Privacy Policy
string pref_purchase_legal_msg_first You won't be charged if you cancel before %1$s. The subscription then renews every year until you cancel it. See our Privacy Policy
string pref_purchase_lifetime Lifetime: %1$s
string pref_purchase_subs_year_first %1$s a year
string pref_purchase_subs_year_first_with_days %1$d days free, then %2$s a year
string prime_rate_come_from_first_msg If you like the launcher, please take a moment to rate it.
string prime_rate_come_from_first_title Enjoying the launcher?
string prime_user_toast_tip You already have Prime
string privacy_policy_text Privacy Policy
string product_price_error Prices have not loaded yet. Please try again later.
string quick_setting_text_background_color_choose App drawer background
string quick_setting_text_background_color_hi Light
string quick_setting_text_background_color_select Dark
string quick_setting_text_blur App drawer blur
string quick_setting_text_blur_allapp Blur wallpaper
string quick_setting_text_blur_not No blur
string quick_setting_text_general App drawer layout
string quick_setting_text_icons_size Icon size
string quick_setting_text_launcher_set_default Set as default home app
string quick_setting_drawer_vertical Vertical list
string quick_setting_drawer_vertical_sections Vertical list with sections
string quick_setting_drawer_horizontal Horizontal pages
string quick_setting_icon_size_small Small
string quick_setting_icon_size_large Large
string quick_setting_set_default_no Make it my home app
string quick_setting_set_default_yes Keep my current home app
string sidebar_favorite_apps_title Favourite apps
string quick_setting_change_icon_shape Choose an icon shape
string quick_setting_shape_swipe_hint Swipe to see each shape, then tap the one you like
string quick_setting_more_shapes More shapes
string quick_setting_toast_text Make this launcher your default home app so the Home button opens it
string quick_setting_toast_text_background_color Pick a dark or light background for the app drawer
string quick_setting_toast_text_blur Choose whether the app drawer blurs the wallpaper behind it
string quick_setting_toast_text_icon_size Choose how big the app icons are
string quick_setting_toast_text_mode Choose how the app drawer lists your apps
string ringer_mode_normal Sound
string ringer_mode_silent Silent
string ringer_mode_vibrate Vibrate
string run_app_plese Apps saved. Use the gesture to open them.
string save_failed Couldn't save the wallpaper
string se Current theme
string search Search apps
string search_bar_color_title Search bar color
string search_bar_date_style3 %1$s %2$d
string search_bar_date_style4 %1$s %2$d
string search_bar_day_style3 %1$s, %2$d
string search_bar_day_style4 %2$s %1$d
string search_storage_free_space %1$s free
string search_storage_used %1$s used
string server_wallpaper_failed Couldn't load wallpapers from the server
string set_suc Wallpaper set
string shortcuts_empty_prompt No app chosen
string shortcuts_saved_prompt Shortcut saved
string storage_access_permission Usage access needed
string storage_apps_count Apps: %1$d
string store_no_sdcard_msg Storage is not available, so themes can't be downloaded
string store_tab_fourth_title Geometric
string store_tab_third_title 3D wallpapers
string store_wallpaper_main_title 3D wallpapers
string str_alpha_percent %1$d%%
string str_super_title Prime feature
string super_low_power_no_picked No apps selected
string swipe_down_home_screen App drawer
string text_label_set Icons and labels
string text_theme_material_1 Material
string text_theme_surface_1 Surface 1
string text_theme_surface_2 Surface 2
string text_theme_surface_3 Surface 3
string text_theme_surface_4 Surface 4
string theme_apply_message Apply this theme?
string theme_default Default
string theme_delete_confirm %1$s is downloaded. Apply it now?
string theme_delete_message Delete this theme?
string theme_download_message Download this theme?
string theme_download_ok Download
string theme_flower_1 Flower 1
string theme_flower_2 Flower 2
string theme_flower_3 Flower 3
string theme_flower_4 Flower 4
string theme_flower_5 Flower 5
string theme_galaxy_s20 Galaxy S20
string theme_galaxy_s7 Galaxy S7
string theme_galaxy_s7_unity Galaxy S7 Unity
string theme_galaxy_s8 Galaxy S8
string theme_galaxy_s8_unity Galaxy S8 Unity
string theme_material_1 Material
string theme_name_flower_6 Flower 6
string theme_name_flower_7 Flower 7
string theme_name_flower_8 Flower 8
string theme_name_flower_9 Flower 9
string theme_name_material_1 Material
string theme_name_surface_1 Surface 1
string theme_name_surface_2 Surface 2
string theme_name_surface_3 Surface 3
string theme_name_surface_4 Surface 4
string theme_native System icons
string theme_picker_title Choose a theme
string theme_surface_1 Surface 1
string theme_surface_2 Surface 2
string theme_surface_3 Surface 3
string theme_surface_4 Surface 4
string theme_task_fail Couldn't download the theme. Check your network connection.
string theme_unsupport_wallpaper_tips Wallpaper colors need a transparent app drawer
string theme_wallpaper Wallpaper theme
string theme_wallpaper_adapter Wallpaper colors
string title_ho Install theme
string title_layout_top_level_preferences Settings
string toast_bind_widget_failed Couldn't add the widget
string trash_child_app_cache App cache
string trash_child_log_files Log files
string trash_child_system_cache System cache
string trash_child_thumbnails Thumbnails
string trash_clean_done Cleaning done
string trash_cleaned_message Cleaned:\\u0020
string trash_group_ad_files Ad files
string trash_group_apk_files APK files
string trash_group_cache Cache
string trash_group_residual_files Leftover files
string trash_scan_path Scanning %1$s
string trash_scan_scanning Scanning…
string trash_scan_summary %1$s of junk found
string trash_scan_title %1$s cleaned
string unknown_error Something went wrong
string unlock_pattern_message No unlock pattern is set yet. Set one up to lock hidden apps.
string unlock_pattern_title Unlock pattern
string url_not_valid Can't open this link
string wallpaper_adapter Wallpaper colors
string wallpaper_creator_missing The 3D wallpaper maker is not ready. Please try again.
string wallpaper_crop_failed Couldn't crop the wallpaper
string wallpaper_error_message Wallpaper error: %1$s
string wallpaper_error_with_reason Couldn't download the wallpaper: %1$s
string wallpaper_failed_with_reason Couldn't make the wallpaper: %1$s
string wallpaper_generate_failed Couldn't create the wallpaper
string wallpaper_load_error Couldn't load the wallpaper: %1$s
string wallpaper_list_load_failed Couldn't load the wallpaper list
string wallpaper_load_fail Couldn't load the wallpaper
string wallpaper_saving_failed Couldn't save the wallpaper
string wallpaper_set_failed Couldn't set the wallpaper
string wallpaper_video_title_live Live wallpapers
string widget_no_room No room on this page for the widget
string widget_search_date %1$s %2$d
string widget_search_day %2$s %1$d
string widget_search_docs_date %1$s %2$d
string widget_search_docs_day %1$s, %2$d
string write_settings_permission_message To change the screen brightness, allow the launcher to modify system settings.
string write_settings_permission_title Allow changing system settings
string zip_install Install
string app_shortcuts_title Calvofen Launcher
string exit_quick_setting Exit
string privacy_and_terms_content Before you start, please read our Privacy Policy and Terms of Service. By tapping Agree you accept them.
string quick_setting_back Back
string quick_setting_consent_policy_term Privacy Policy
string quick_setting_next Next
string quick_setting_privacy_policy_termservice Terms of Service
string label_prime With Prime
string setting_validation_default_launcher_summary Make %1$s the default home app
string title_common_security_and_privacy_preferences Security and privacy
string pref_common_setup_unlock_pattern Set up unlock pattern
string pref_common_change_unlock_pattern Change unlock pattern
string pref_applock_pwd_setting_des_message_setup_unlock_pattern_first Set up an unlock pattern first
string pref_widget_show_date_summary 1:00 PM
string tab_title_icon Themes
string tab_title_wallpaper Wallpapers
string tab_title_widget Widgets
string wallpaper_tab_online Online
string wallpaper_tab_local Local
string theme_tab_icon_pack Icon packs
string ok OK
string cancel Cancel
string ui_desktop_searchpage_style_default Custom style
string desktop_grid_layout_default 4 × 4
string desktop_grid_layout_default_six_inch 6 × 4
string six_in_ch_default_desktop_layout 6 × 4
string ui_drawer_portrait_grid_default 5x4
string ui_drawer_landscape_grid_default 4x5
string icon_shape_default circle
string drawer_overview_none none
string theme_apply Apply
string theme_delete Delete
string battery_percent_suffix %
string Applib_search_with_google_text Default theme
string accessibility_add_to_folder Add to folder %1$s
string accessibility_cell_location Row %1$d, column %2$d
string accessibility_create_folder_with Add to folder with %1$s
string accessibility_folder_dropped Added to folder
string accessibility_folder_item_dropped Item moved
string accessibility_hotseat_location Dock position %1$d
string accessibility_item_dropped Folder created
string accessibility_item_location Create folder with %1$s
string action_cancel Cancel
string action_overview_title Overview
string action_prime Get Prime
string activity_not_found Couldn't open the app
string added_to_desktop Added to the home screen
string album_header_photos %1$d/%2$s photos selected
string alert_dialog_ok OK
string alert_string_setting_sound_type Allow Do Not Disturb access to change the sound mode
string all_apps_button_full_label EEEE, MMMM d
string all_apps_header Apps
string all_apps_home_screen Add to home screen
string all_apps_private_space_home_screen Select apps
string all_apps_search_header No apps match \\"%1$s\\"
string app_cleaner_permission_context Allow usage access so that the cleaner can show how much space each app uses.
string battery_charging_percent_prefix Charging
string battery_clean_result Battery optimized
string battery_detail_title Battery details
string battery_mode_title Battery modes
string battery_status_checking Checking…
string battery_time_unit_minutes min
string calendar_no_events No upcoming events
string cannot_load_icon_packs Couldn't load icon packs
string choose_apps_limit You can choose up to 4 apps
string choose_apps_max_toast You can choose up to %1$d apps
string choose_no_apps No app chosen
string cleaner_confirm_clean Clean
string cleaner_confirm_message The selected files will be deleted.
string cleaner_confirm_title Clean files?
string cleaner_nothing_selected Select files to clean first
string cleaner_select_apps_first Select the apps to uninstall first
string cleaner_stop Stop
string clear_view_short_cut_name Clean up
string clock_free_style_widget_label Free-style clock
string color_option_applied Color applied
string color_option_page_count %1$d colors on %2$d pages
string color_options_limit_toast_messenger You can choose up to %1$d colors
string color_picker_ok OK
string compat_miui_toast_permission_message To show badges on app icons, allow the launcher's permissions in its app settings.
string compat_miui_toast_permission_ok Open settings
string compat_miui_toast_permission_title Permission needed
string compose_widget_label Custom widget
string custom_desktop_title Customize desktop
string custom_dialog_message No fingerprint is set up on this device. Add one in the system settings.
string date_error_example Example: %1$s
string date_error_format Format: %1$s
string date_error_invalid Invalid date.
string decoration_dandelion2 Dandelion
string decoration_flower1 Flowers 1
string decoration_flower2 Flowers 2
string decoration_flower3 Flowers 3
string decoration_flower4 Flowers 4
string decoration_flower5 Flowers 5
string decoration_flower6 Flowers 6
string decoration_flower7 Flowers 7
string decoration_flower8 Flowers 8
string decoration_flower9 Flowers 9
string decoration_leaves0 Leaves 1
string decoration_leaves1 Leaves 2
string decoration_leaves2 Leaves 3
string decoration_leaves3 Leaves 4
string decoration_leaves4 Leaves 5
string decoration_leaves5 Leaves 6
string decoration_leaves7 Leaves 7
string decoration_lotus_lamp Lotus lanterns
string decoration_none None
string decoration_peach_blossom1 Peach blossom 1
string decoration_peach_blossom2 Peach blossom 2
string decoration_rose Roses 1
string decoration_rose2 Roses 2
string decoration_sakura_shape Sakura
string default_icon_pack_label System default
string default_launcher_summary Calvofen Launcher
string desktop_grid_locked_message Drag an app or widget to the right edge of the last screen to add a new screen.
string desktop_grid_locked_title How to add a screen
string desktop_grid_title Desktop grid
string detail_subject_appwidget_name_photoframe Photo frame
string dialog_message_restore_default Restore all settings to their defaults?
string download_theme_failed Couldn't download the theme
string drawer_background_color Background color
string drawer_grid_title Drawer grid
string drawer_menu_background Background color
string drawer_menu_hide_apps Hide apps
string drawer_menu_layout Layout
string drawer_menu_sort Sort
string drawer_menu_style Style
string exposed_dropdown_content_description Show dropdown menu
string failed_to_add_to_list Couldn't add to the list
string failed_to_load_local_wallpaper Couldn't load the wallpaper
string folder_add_apps Add apps
string folder_bg_shape Background and shape
string folder_bg_tab Background
string folder_collapse Small folder
string folder_expand_big Large folder
string folder_expand_cell Open folder
string folder_expand_row Row folder
string folder_icon_apply Apply
string folder_opened Folder opened, %1$d by %2$d
string folder_shape_tab Shape
string font_default_typeface Font
string font_scan_summary Find fonts on the device and in the %1$s folder
string font_scan_title Scan for fonts
string fonts_found_count %1$d fonts found
string gesture_choose_app_title Choose app
string gesture_double_control_panel Control panel
string go_to_settings Go to settings
string grid_columns Columns
string grid_rows Rows
string gslide_preference_dialog_title Restore defaults
string gyroscope_unavailable This device has no gyroscope
string hide_apps_none_selected Choose at least 2 apps
string hide_apps_title Hide apps
string icon_back_empty_toast This mask needs an icon background
string icon_back_limit_toast You can choose up to %1$d icon backgrounds
string icon_button_add_icons_title Add apps to the page
string icon_button_desktop_title Desktop
string icon_button_edit_widgets_title Add widgets
string icon_button_guesture_apps_title Apps
string icon_button_guesture_los_shortcut_title Actions
string icon_button_guesture_shortcuts_title Shortcuts
string icon_count_safe_region %1$d icons in %2$d rows
string icon_shape_circle Circle
string icon_shape_count_hint %1$s of %2$s shapes selected
string icon_shape_random Random
string icon_shape_squircle Squircle
string icon_shape_top Popular shapes
string imagedetailtitle Image details
string job_rahmen Photo frame
string key_freestyle_widget Free-style apps
string key_new_compose_widget New custom widget
string lib_uninstall Uninstall
string menu_background_color Background color
string menu_hideapps Hide apps
string menu_settings Settings
string menu_style Style
string mode_balanced_description Balances battery life and performance
string mode_balanced_title Balanced
string mode_choose_title Choose a preset
string mode_custom_description Set up your own mode
string mode_custom_title Custom
string mode_label_1 Preset 1
string mode_label_2 Preset 2
string mode_label_3 Preset 3
string mode_label_4 Preset 4
string mode_label_5 Preset 5
string mode_label_6 Preset 6
string mode_performance_description Full speed and brightness for the best experience
string mode_performance_title Performance
string mode_powersaving_description Lower brightness and shorter screen timeout to save battery
string mode_powersaving_title Power saving
string mode_settings_title Choose a mode
string mode_switched is on
string no_layout_item Hidden apps
string no_objects No wallpaper layers to show
string notification_settings_hint Turn on notification access for the launcher
string pref_screen_orientation_default Follow system
string pref_screen_orientation_portrait Portrait
string pref_screen_orientation_land_portrait Portrait and landscape
string pref_screen_orientation_landscape Landscape
string profiles_current_title App drawer
string qs_add_profile Sidebar
string title_profiles_settings Settings
string use_action None
string theme_icon_pack_search_more More icon packs
string widget_edit Edit
string widget_choose_apps Choose apps
string widget_style Style
string overview_widgets Widgets
string overview_wallpaper Wallpaper
string overview_apps Apps
string overview_settings Settings
string overview_default_screen Default screen
string overview_effects Effects
string delete_target_label Remove
string uninstall_target_label Uninstall
string to_desktop_target_label To desktop
bool is_tablet false
bool is_large_screen false
bool has_sidebar_layout false
bool picker_wide_layout false
bool icon_mask_option_disabled false
bool wallpaper_scheme_lock_first false
bool ui_drawer_style_compact_default false
bool drawer_infinite_scrolling_default false
bool ui_drawer_no_card_default false
bool icon_shape_enabled_default false
bool picker_collapsing_toolbar false
integer picker_grid_span_count 3
integer workspace_default_page 0
integer desktop_grid_rows_six_inch 6
integer hotseat_primary_limit 5
integer hotseat_secondary_limit 4
integer hotseat_min_limit 3
integer hotseat_all_apps_rank 2
integer hotseat_icon_count 5
integer default_blur_radius 25
integer drawer_card_transparency_default 100
integer drawer_background_transparency_default 80
integer theme_grid_columns 3
integer color_theme_grid_columns 3
integer column_num 3
integer theme_grid_span_count 3
integer icon_stroke_color_default -1
integer emoji_grid_columns 6
integer notification_circle_radius 1
dimen quickaction_arrow_height 8dp
dimen quickaction_arrow_width 16dp
dimen hide_apps_cell_height 80dp
dimen large_tab_hide_apps_cell_height 80dp
dimen theme_installed_view 280dp
color ui_drawer_background_default #FFFFFFFF
color drawer_bg_dark #FF212121
color drawer_bg_light #FFFFFFFF
color ui_drawer_text_color_light_default #FFFFFFFF
color ui_drawer_text_color_dark_default #FF212121
color all_apps_text_color_default #FF212121
color ui_dock_background_color_default #33000000
color ui_desktop_search_bar_color_default #FFFFFFFF
styleable IconListPreference iconListShowDefault:boolean iconListEntries:reference iconListIcons:reference iconListPrimes:reference iconListSummaries:reference iconListEntryValues:reference iconListTint:color
styleable SettingPreference settingShowDividers:boolean
style BottomSheetDialogTheme Theme.AppCompat.Light.Dialog|android:windowNoTitle=true|windowNoTitle=true|android:windowBackground=@android:color/transparent
style loading_dialog Theme.AppCompat.Light.Dialog|android:windowNoTitle=true|windowNoTitle=true|android:windowBackground=@android:color/transparent|android:backgroundDimEnabled=false
# dialog themes of AlertDialogBuilder dialogs: Material ones, so that their (Material) buttons draw the app colour on the dialog's surface
style CompatDarkDialogTheme Theme.MaterialComponents.Dialog.Alert|colorPrimary=@color/app_accent
style CleanerDialogTheme Theme.MaterialComponents.Light.Dialog.Alert|colorPrimary=@color/app_primary
style DefaultDialogTheme Theme.MaterialComponents.Light.Dialog.Alert|colorPrimary=@color/app_primary
style FolderStyleDialogTheme Theme.MaterialComponents.Light.Dialog.Alert|colorPrimary=@color/app_primary
style MiuiTipsDialogTheme Theme.MaterialComponents.Light.Dialog.Alert|colorPrimary=@color/app_primary
style PreferenceDialog Theme.MaterialComponents.Light.Dialog.Alert|colorPrimary=@color/app_primary
style SimpleDialogTheme Theme.MaterialComponents.Light.Dialog.Alert|colorPrimary=@color/app_primary
style CustomAlertDialogTheme Theme.MaterialComponents.Light.Dialog|colorPrimary=@color/app_primary|android:windowNoTitle=true|windowNoTitle=true
style FloatingSpinnerStyle -|android:background=@color/floating_spinner_bg
style FloatingSpinnerStyleDark -|android:background=@color/drawer_bg_dark
style FullScreenDialogTheme Theme.MaterialComponents.Light.Dialog|colorPrimary=@color/app_primary|android:windowNoTitle=true|windowNoTitle=true|android:windowIsFloating=false
style CalendarWidgetTheme Theme.MaterialComponents.NoActionBar
style IconShapePreviewTheme Theme.MaterialComponents.Light.NoActionBar
style AlertDialogTheme Theme.MaterialComponents.Light.Dialog.Alert|colorPrimary=@color/app_primary
style GridPickerDialogTheme Theme.MaterialComponents.Light.Dialog.Alert|colorPrimary=@color/app_primary
array drawer_bg_color_entries string-array Light|Dark|Transparent|Blur wallpaper|Custom
array drawer_bg_color_values string-array Light|Dark|Transparent|Blur|Custom
array drawer_style_entries string-array Vertical|Vertical with sections|Horizontal
array drawer_style_values string-array vertical_compact|vertical_sections|horizontal
array drawer_style_primes string-array notPrime|notPrime|notPrime
array search_bar_weekdays_style3 string-array Sun|Mon|Tue|Wed|Thu|Fri|Sat
array search_bar_weekdays_style4 string-array Sunday|Monday|Tuesday|Wednesday|Thursday|Friday|Saturday
array widget_search_month string-array Sunday|Monday|Tuesday|Wednesday|Thursday|Friday|Saturday
array widget_search_docs_week string-array Sunday|Monday|Tuesday|Wednesday|Thursday|Friday|Saturday
array widget_search_week string-array January|February|March|April|May|June|July|August|September|October|November|December
# gesture_action_names is indexed by the gesture action number: the labels of AppChooserActivity's rows (6 an app, 7 a shortcut; numbers the chooser does not offer read None)
array gesture_action_names string-array @string/use_action|@string/custom_desktop_title|@string/icon_button_edit_widgets_title|@string/use_action|@string/profiles_current_title|@string/title_profiles_settings|App|Shortcut|@string/icon_button_add_icons_title|@string/qs_add_profile|@string/use_action|@string/no_layout_item|@string/icon_button_desktop_title|@string/use_action|@string/use_action|@string/use_action|@string/action_overview_title
# roll-photo editor (its switches, date box and save button) and the storage screen's settings row
string roll_photo_past_year Photos from this day in past years
string roll_photo_selected Photos you chose
string roll_photo_show_date Show the date
string roll_photo_save Save
string storage_settings Storage settings
# the rate dialog's own texts (PrimeRateDialog keeps them unless called from a resume) and its two buttons; the MIUI live-wallpaper tip
string prime_rate_title Rate the launcher
string prime_rate_msg If you enjoy the launcher, please rate it with five stars. It helps us a lot.
string prime_rate_later Later
string prime_rate_now Rate now
string miui_wallpaper_tips_msg To set a live wallpaper on MIUI, first allow the launcher's permissions in its app settings.
string miui_wallpaper_tips_no_more Don't show again
# the progress dialog of the installed themes while one is applied (theme_apply_dialog)
string theme_applying Applying the theme…
# the word beside the apps drawer's three loading dots (loading_progress_bar)
string loading_progress_text Loading…
array change_rahmen string-array Change frame|Change photo|Resize
array co_search_voice string-array None|Voice 1|Voice 2|Voice 3
array frame_name_array string-array Frame1|Frame2|Frame3|Frame4
array mask_photos_name string-array Frame1|Frame2|Frame3|Frame4
array rahmenkamera_rahmen_name_array string-array Frame1|Frame2|Frame3|Frame4
array mask_photos array @drawable/crop_photo_activity_mask_photos_2|@drawable/crop_photo_activity_mask_photos_3|@drawable/crop_photo_activity_mask_photos_4|@drawable/crop_photo_activity_mask_photos_5
array search_bar_mic_style array @drawable/search_bar_mic_style_1|@drawable/search_bar_mic_style_2|@drawable/search_bar_mic_style_3|@drawable/search_bar_mic_style_4|@drawable/search_bar_mic_style_1|@drawable/search_bar_mic_style_2|@drawable/search_bar_mic_style_3
array search_style_logo array @drawable/search_style_logo_1|@drawable/search_style_logo_2|@drawable/search_style_logo_3|@drawable/search_style_logo_4|@drawable/search_style_logo_1|@drawable/search_style_logo_2|@drawable/search_style_logo_3
array screen_orientation_entries string-array @string/pref_screen_orientation_default|@string/pref_screen_orientation_portrait|@string/pref_screen_orientation_land_portrait|@string/pref_screen_orientation_landscape
array screen_orientation_values string-array 0|1|2|3
"""
for _l in VALUE_TABLE.strip().splitlines():
    if _l.startswith('#'):
        continue
    _p = _l.split(None, 2)
    if _p[0] == 'styleable':
        VALUES['styleable'][_p[1]] = [tuple(x.split(':')) for x in _p[2].split()]
        continue
    if _p[0] == 'style':
        _parts = _p[2].split('|')
        VALUES['style'][_p[1]] = (None if _parts[0] == '-' else _parts[0], dict(x.split('=', 1) for x in _parts[1:]))
        continue
    if _p[0] == 'array':
        _tag, _items = _p[2].split(None, 1)
        VALUES['array'][_p[1]] = (_tag, _items.split('|'))
    else:
        VALUES[_p[0]][_p[1]] = _p[2]

# ---------------------------------------------------------------------------------------------
# helpers
# ---------------------------------------------------------------------------------------------
def snake(s):
    s = re.sub(r'^m(?=[A-Z])', '', s)
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', s)
    s = re.sub(r'([A-Z]+)([A-Z][a-z])', r'\1_\2', s)
    s = re.sub(r'[^A-Za-z0-9_]', '_', s).lower()
    s = re.sub(r'_+', '_', s).strip('_')
    return s

def camel(s):
    p = s.split('_')
    return p[0] + ''.join(x[:1].upper() + x[1:] for x in p[1:])

def xesc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace('"', '&quot;')

def sesc(s):
    s = xesc(s).replace("'", "\\'")
    if s.startswith('@') or s.startswith('?'):
        s = '\\' + s
    return s

def words(name):
    w = name.replace('_', ' ').strip()
    w = re.sub(r'\s+', ' ', w)
    return (w[:1].upper() + w[1:]) if w else name

# ---------------------------------------------------------------------------------------------
# library resources (R.txt of the AARs)
# ---------------------------------------------------------------------------------------------
def read_rtxts():
    texts = []
    unp = os.path.join(ROOT, 'target/aar-unpacked')
    if os.path.isdir(unp):
        for f in glob.glob(unp + '/**/R.txt', recursive=True):
            texts.append(open(f, errors='replace').read())
    if not texts:
        for f in pom_aars():
            try:
                with zipfile.ZipFile(f) as z:
                    if 'R.txt' in z.namelist():
                        texts.append(z.read('R.txt').decode('utf-8', 'replace'))
            except zipfile.BadZipFile:
                pass
    lib = collections.defaultdict(set)
    sty_entries = collections.defaultdict(set)
    sty_names = set()
    for t in texts:
        for line in t.splitlines():
            p = line.split(None, 3)
            if len(p) < 3:
                continue
            if p[1] == 'styleable':
                if p[0] == 'int[]':
                    sty_names.add(p[2])
                else:
                    sty_entries[p[2]].add(int(p[3]) if len(p) > 3 and p[3].strip().isdigit() else 0)
            else:
                lib[p[1]].add(p[2])
    styleables = {}
    for s in sty_names:
        styleables[s] = []
    for e in sty_entries:
        best = None
        for s in (e.split('_')[i] for i in range(0)):
            pass
        parts = e.split('_')
        for i in range(len(parts) - 1, 0, -1):
            cand = '_'.join(parts[:i])
            if cand in styleables:
                best = cand
                break
        if best:
            styleables[best].append(e[len(best) + 1:])
    return lib, styleables

def pom_aars():
    """the AARs pom.xml names (type aar), from ~/.m2; every AAR there when there is no pom"""
    repo = os.path.expanduser('~/.m2/repository')
    pom = os.path.join(ROOT, 'pom.xml')
    out = []
    if os.path.exists(pom):
        for d in re.findall(r'<dependency>(.*?)</dependency>', open(pom).read(), re.S):
            g = re.search(r'<groupId>([^<]+)', d); a = re.search(r'<artifactId>([^<]+)', d)
            v = re.search(r'<version>([^<]+)', d)
            if g and a and v and '<type>aar</type>' in d and '<scope>test' not in d:
                f = os.path.join(repo, g.group(1).replace('.', '/'), a.group(1), v.group(1), '%s-%s.aar' % (a.group(1), v.group(1)))
                if os.path.exists(f):
                    out.append(f)
        return out
    best = {}
    for f in glob.glob(repo + '/**/*.aar', recursive=True):
        best.setdefault(os.path.dirname(os.path.dirname(f)), []).append(f)
    return [sorted(fs)[-1] for fs in best.values()]

LIB_RTXT, LIB_STY = read_rtxts()

VAL_TAG_RE = re.compile(r'<(string|color|dimen|bool|integer|style|attr|array|string-array|integer-array|plurals|fraction|drawable|item)\b([^>]*)>')
def read_lib_res():
    """names the libraries' res really define (what aapt compiles)"""
    lib = collections.defaultdict(set)
    entries = []   # (path, reader)
    unp = os.path.join(ROOT, 'target/aar-unpacked')
    if os.path.isdir(unp):
        for f in glob.glob(unp + '/*/res/*/*'):
            entries.append((os.path.relpath(f, os.path.dirname(os.path.dirname(f))), lambda f=f: open(f, 'rb').read()))
    else:
        for f in pom_aars():
            try:
                z = zipfile.ZipFile(f)
            except zipfile.BadZipFile:
                continue
            for n in z.namelist():
                if n.startswith('res/') and n.count('/') == 2 and not n.endswith('/'):
                    entries.append((n[4:], lambda z=z, n=n: z.read(n)))
    for rel, rd in entries:
        d, fn = rel.split('/')
        v = re.search(r'-v(\d+)(?:-|$)', d)
        if v and int(v.group(1)) >= 30:
            continue
        typ = d.split('-')[0]
        if typ != 'values':
            lib[typ].add(fn.split('.')[0])
            if fn.endswith('.xml') and typ in ('layout', 'menu', 'xml', 'navigation', 'transition', 'drawable'):
                for m in re.finditer(rb'@\+id/([\w.]+)', rd()):
                    lib['id'].add(m.group(1).decode())
            continue
        text = rd().decode('utf-8', 'replace')
        for m in VAL_TAG_RE.finditer(text):
            tag, at = m.group(1), m.group(2)
            nm = re.search(r'\bname="([^"]+)"', at)
            if not nm:
                continue
            nm = nm.group(1)
            if tag == 'item':
                ty = re.search(r'\btype="(\w+)"', at)
                if not ty:
                    continue
                tag = ty.group(1)
            tag = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            if tag == 'attr' and nm.startswith('android:'):
                continue
            lib[tag].add(nm.replace('.', '_') if tag == 'style' else nm)
        for m in re.finditer(r'<id\s+name="([^"]+)"', text):
            lib['id'].add(m.group(1))
    return lib
LIB = read_lib_res()

FW_ATTR = {}
def load_fw_attrs():
    jar = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))
    cache = os.path.join(ROOT, 'target', '.fwattr.txt')
    os.makedirs(os.path.dirname(cache), exist_ok=True)
    if os.path.exists(cache):
        for l in open(cache):
            n, i = l.split()
            FW_ATTR[n] = int(i)
        return
    if jar:
        import subprocess
        out = subprocess.run(['javap', '-constants', '-cp', jar[0], 'android.R$attr'],
                             capture_output=True, text=True).stdout
        for m in re.finditer(r'int (\w+) = (\d+);', out):
            FW_ATTR[m.group(1)] = int(m.group(2))
        with open(cache, 'w') as f:
            for n, i in FW_ATTR.items():
                f.write('%s %d\n' % (n, i))
load_fw_attrs()
FW_BY_ID = {v: k for k, v in FW_ATTR.items()}

# ---------------------------------------------------------------------------------------------
# source scan
# ---------------------------------------------------------------------------------------------
class Src:
    def __init__(self, path, base):
        self.path = path
        self.rel = os.path.relpath(path, base)
        self.text = open(path, errors='replace').read()
        self.lines = self.text.split('\n')
        m = re.search(r'^\s*package\s+([\w.]+)', self.text, re.M)
        self.pkg = m.group(1) if m else ''
        b = os.path.basename(path)
        b = re.sub(r'\.(java|kt)$', '', b)
        b = re.sub(r'\.2$', '', b)
        self.base = b
        self.outer = b.split('$')[0]
        inner = [x for x in b.split('$')[1:] if not x.isdigit()]
        self.cls = inner[-1] if inner else self.outer
        self.imports = dict((m.group(2), m.group(1) + m.group(2))
                            for m in re.finditer(r'^\s*import\s+([\w.]+\.)(\w+)\s*;?\s*$', self.text, re.M))

SRCS = []
for d in SRC_DIRS:
    for f in sorted(glob.glob(d + '/**/*', recursive=True)):
        if f.endswith('.java') or f.endswith('.kt'):
            SRCS.append(Src(f, d))

# all classes of the project: simple name -> [fqcn]
CLASSES = collections.defaultdict(list)
CLASS_SRC = {}
for s in SRCS:
    if not s.rel.startswith('..') and s.path.startswith(SRC_DIRS[0]):
        for m in re.finditer(r'^\s*(?:public\s+|protected\s+|private\s+|internal\s+|open\s+|abstract\s+|final\s+|static\s+|data\s+|sealed\s+)*(?:class|interface|object)\s+(\w+)', s.text, re.M):
            fq = s.pkg + '.' + m.group(1)
            CLASSES[m.group(1)].append(fq)
            CLASS_SRC.setdefault(fq, s)
        fq = s.pkg + '.' + s.base.replace('$', '.')
        CLASS_SRC.setdefault(fq, s)

NUM_RE = re.compile(r'(?<![\w.])(21[34]\d{7}|0[xX]7[fF][0-9a-fA-F]{6})(?![\w.])')
NAMED_RE = re.compile(r'(?<![\w])((?:[a-zA-Z_][\w]*\.)*)R\.([a-z]+)\.([A-Za-z_][A-Za-z0-9_]*)')

def numval(s):
    return int(s, 16) if s.lower().startswith('0x') else int(s)

occ = collections.defaultdict(list)           # number -> [(src, lineno, line)]
named = collections.defaultdict(list)         # (type,name) -> [(src, lineno, line)]
midelor_r = [s for s in SRCS if s.rel == 'com/midelor/R.java']
for s in SRCS:
    is_hand_r = s.rel == 'com/midelor/R.java'
    for i, line in enumerate(s.lines):
        code = line.split('//')[0] if not line.lstrip().startswith('*') else ''
        for m in NUM_RE.finditer(code):
            v = numval(m.group(1))
            t = (v >> 16) & 0xff
            if v >> 24 == 0x7f and t in NUMERIC_TYPES:
                occ[v].append((s, i, line))
        if is_hand_r:
            continue
        for m in NAMED_RE.finditer(code):
            pre = m.group(1)
            if pre:
                p = pre.rstrip('.')
                if p.startswith('android') and not p.startswith('androidx'):
                    continue
                if p not in APP_R_PKGS:
                    continue   # library R (androidx.appcompat.R etc.)
            typ, name = m.group(2), m.group(3)
            if typ not in TYPE_IDS and typ != 'styleable':
                continue
            named[(typ, name)].append((s, i, line))

# getIdentifier("name", "type", <not "android">)
GETID_RE = re.compile(r'getIdentifier\(\s*"([A-Za-z0-9_]+)"\s*,\s*"([a-z]+)"\s*,\s*(?!\s|"android")')
for s in SRCS:
    for i, line in enumerate(s.lines):
        for m in GETID_RE.finditer(line):
            typ, name = m.group(2), m.group(1)
            if typ in TYPE_IDS and '.' not in name:
                named[(typ, name)].append((s, i, line))

# ---------------------------------------------------------------------------------------------
# styleables used by name: R.styleable.Foo and R.styleable.Foo_bar
# ---------------------------------------------------------------------------------------------
styleable_refs = collections.defaultdict(dict)   # Foo -> {attr: format}
for (typ, name), sites in list(named.items()):
    if typ != 'styleable':
        continue
    del named[(typ, name)]
    if name == 'spinnerAttrs':
        continue
    if '_' in name:
        sty, attr = name.split('_', 1)
        fmt = 'reference'
        for s, i, line in sites:
            m = re.search(r'\.(get\w+)\(\s*R\.styleable\.' + re.escape(name), line)
            if m:
                fmt = {'getColor': 'color', 'getColorStateList': 'color|reference',
                       'getDimension': 'dimension', 'getDimensionPixelSize': 'dimension',
                       'getDimensionPixelOffset': 'dimension', 'getBoolean': 'boolean',
                       'getInt': 'integer', 'getInteger': 'integer', 'getFloat': 'float',
                       'getString': 'string', 'getText': 'string', 'getTextArray': 'reference',
                       'getDrawable': 'reference', 'getResourceId': 'reference',
                       'getFraction': 'fraction'}.get(m.group(1), 'reference')
        styleable_refs[sty][attr] = fmt
    else:
        styleable_refs.setdefault(name, {})
# styleables used through a hand-written index: e.g. R.styleable.IconListPreference + getXxx(0..)
for sty in list(styleable_refs):
    if styleable_refs[sty]:
        continue
    for (t2, n2), sites in []:
        pass

# ---------------------------------------------------------------------------------------------
# 1. attrs referenced by number: align with the libraries' attrs (original ids were assigned in
#    alphabetical order of the merged attr names, so the code's copies of library styleables
#    anchor the numbers to names)
# ---------------------------------------------------------------------------------------------
def order_sty(lst):
    a = sorted([x for x in lst if x.startswith('android_')], key=lambda x: FW_ATTR.get(x[8:], 0))
    b = sorted([x for x in lst if not x.startswith('android_')])
    return a + b
LIB_STY_O = {k: order_sty(v) for k, v in LIB_STY.items() if all(x.startswith('android_') or x in LIB['attr'] for x in v)}
LIB_ATTRS = sorted(LIB['attr'])
LPOS = {n: i for i, n in enumerate(LIB_ATTRS)}

code_arrays = []     # (src, name-of-array-or-None, [ints])
ARR_RE = re.compile(r'(?:(\w+)\s*(?:=|:\s*IntArray\s*=)\s*(?:new\s+int\s*\[\s*\]\s*)?)?(?:\{|intArrayOf\()([\s\d,\-]+)(?:\}|\))')
for s in SRCS:
    for m in ARR_RE.finditer(s.text):
        nums = [int(x) for x in re.findall(r'-?\d+', m.group(2))]
        if any(0x7f040000 <= n < 0x7f050000 for n in nums):
            code_arrays.append((s, m.group(1), nums))

def sty_cands(nums):
    fwp = [n for n in nums if n < 0x7f000000]
    ap = [n for n in nums if n >= 0x7f000000]
    out = []
    for sname, l in LIB_STY_O.items():
        fl = [FW_ATTR.get(x[8:], -1) for x in l if x.startswith('android_')]
        al = [x for x in l if not x.startswith('android_')]
        if fl == fwp and len(al) == len(ap):
            out.append((sname, list(zip(ap, al))))
    return out

attr_anchor = {}
for s, an, nums in code_arrays:
    c = sty_cands(nums)
    if len(c) == 1 and len(nums) > 1:
        for n, x in c[0][1]:
            attr_anchor.setdefault(n, x)

def anchors_consistent(anch):
    """drop anchors that break the alphabetical order"""
    changed = True
    while changed:
        changed = False
        ids = sorted(anch)
        for a, b in zip(ids, ids[1:]):
            if not (LPOS[anch[a]] < LPOS[anch[b]]):
                # drop the whole array group of the later one: simplest, drop both
                del anch[a]; del anch[b]; changed = True
                break
    return anch
attr_anchor = anchors_consistent(attr_anchor)

import bisect
def attr_window(n):
    ids = sorted(attr_anchor)
    i = bisect.bisect_left(ids, n)
    lo = ids[i - 1] if i > 0 else None
    hi = ids[i] if i < len(ids) else None
    return lo, hi

def attr_guess(n):
    """library attr name for number n when the anchors around it leave no doubt"""
    if n in attr_anchor:
        return attr_anchor[n]
    lo, hi = attr_window(n)
    if lo is None or hi is None:
        return None
    gl = LPOS[attr_anchor[hi]] - LPOS[attr_anchor[lo]]
    if gl == hi - lo:
        return LIB_ATTRS[LPOS[attr_anchor[lo]] + (n - lo)]
    return None

# ambiguous arrays: accept a candidate styleable when all its names fit between the anchors
for s, an, nums in code_arrays:
    c = sty_cands(nums)
    if len(c) <= 1 or len(nums) <= 1:
        continue
    good = []
    for sname, pairs in c:
        ok = True
        for n, x in pairs:
            lo, hi = attr_window(n)
            if n in attr_anchor:
                ok &= attr_anchor[n] == x
                continue
            if lo is not None and not (LPOS[attr_anchor[lo]] < LPOS[x] <= LPOS[attr_anchor[lo]] + (n - lo) + 2):
                ok = False
            if hi is not None and not (LPOS[x] < LPOS[attr_anchor[hi]]):
                ok = False
        if ok:
            good.append((sname, pairs))
    if len(good) == 1:
        for n, x in good[0][1]:
            attr_anchor.setdefault(n, x)

# ---------------------------------------------------------------------------------------------
# 2. names for the numbers
# ---------------------------------------------------------------------------------------------
STOP = {'i', 'j', 'k', 'n', 'id', 'res', 'resid', 'resource', 'resources', 'string', 'str', 'view',
        'v', 'inflate', 'integer', 'dimension', 'color', 'drawable', 'layout', 'result', 'value',
        'text', 'it', 'this', 'root', 'tmp', 'obj', 'o', 'a', 'b', 'c', 'd', 'x', 'y', 'z', 'r',
        'arr', 'array', 'int', 'num', 'ret', 'var', 'item', 'temp', 'data', 'holder', 'context',
        'bool', 'boolean', 'dimension_pixel_size', 'identifier', 'string_array', 'resource_id',
        'res_id', 'bitmap', 'default', 'title_view', 'dialog', 'builder', 'from', 'inflater',
        'layout_inflater', 'view_inflate', 'attrs', 'attributes', 'ids', 'list', 'arraylist'}
for k in list(STOP):
    STOP.add(k + '2'); STOP.add(k + '3'); STOP.add(k + '4'); STOP.add(k + '1')

def cls_snake(s):
    c = s.cls if s.cls else s.outer
    c = re.sub(r'(BindingImpl|Binding|Impl)$', '', c) or c
    return snake(c)

def hint_var(line, numtxt):
    """variable / field / key the number is assigned to"""
    pos = line.find(numtxt)
    head = line[:pos]
    m = re.search(r'(?:this\.|\b)([A-Za-z_]\w*)\s*(?:\+=|=)(?!=)[^=;]*$', head)
    if m and not re.search(r'\)\s*$', m.group(0)[:0]):
        return m.group(1)
    m = re.search(r'(?:val|var)\s+(\w+)\s*(?::[^=]*)?=[^;]*$', head)
    if m:
        return m.group(1)
    return None

def good(h):
    if not h:
        return None
    h = snake(h)
    h = re.sub(r'^(m|s)_', '', h)
    if not h or h in STOP or len(h) < 2 or h.isdigit():
        return None
    return h

def string_literal_key(line):
    lits = re.findall(r'"([a-z][a-z0-9_]{2,})"', line)
    return lits[0] if lits else None

def enclosing_method(s, lineno):
    for j in range(lineno, max(-1, lineno - 80), -1):
        m = re.search(r'(?:public|private|protected|static|final|fun|override)[^=;(]*?\b(\w+)\s*\([^;]*$', s.lines[j])
        if m and m.group(1) not in ('if', 'for', 'while', 'switch', 'catch', 'return', 'new'):
            return m.group(1)
    return None

def derive(n):
    t = TYPE_OF[(n >> 16) & 0xff]
    sites = occ[n]
    hints = []
    for s, i, line in sites:
        numtxt = NUM_RE.search(line.split('//')[0]) and next(
            (m.group(1) for m in NUM_RE.finditer(line) if numval(m.group(1)) == n), str(n))
        cs = cls_snake(s)
        h = None
        if t == 'id':
            b = BINDING_ID_NAMES.get(n)
            if b:
                return b, 9
            m = re.search(r'([A-Za-z_]\w*)\s*=\s*(?:\([\w.<>]+\)\s*)?\(?[\w.()\[\]]*findViewById(?:<[\w.]+>)?\(\s*' + numtxt, line)
            if m:
                h = good(m.group(1))
            if not h:
                h = good(hint_var(line, numtxt))
            if not h:
                m = re.search(r'\((\w+)\)\s*[\w.()]*findViewById\(\s*' + numtxt + r'\s*\)\s*\)\s*\.(set\w+|get\w+)', line)
                if m:
                    h = cs + '_' + snake(m.group(2)[3:])
            if h:
                hints.append((h, 5))
            else:
                em = enclosing_method(s, i)
                hints.append((cs + ('_' + snake(em) if em else '') , 1))
            continue
        if t == 'layout':
            m = re.search(r'\((\w+Binding)(?:Impl)?\)', line)
            if m:
                hints.append((snake(re.sub(r'Binding$', '', m.group(1))), 9)); continue
            if 'setContentView' in line or 'setView(' in line:
                c = s.cls
                if c.endswith('Activity'):
                    hints.append(('activity_' + snake(c[:-8] or c), 8)); continue
                if 'Dialog' in c:
                    hints.append(('dialog_' + snake(c.replace('Dialog', '') or c), 8)); continue
                hints.append(('layout_' + cs, 6)); continue
            v = good(hint_var(line, numtxt))
            c = s.cls
            if re.search(r'(Adapter|Holder|Item|Cell)$', c):
                base = 'item_' + snake(re.sub(r'(Adapter|ViewHolder|Holder)$', '', c) or c)
            elif c.endswith('Fragment'):
                base = 'fragment_' + snake(c[:-8] or c)
            elif c.endswith('Activity'):
                base = 'activity_' + snake(c[:-8] or c)
            elif 'Dialog' in c:
                base = 'dialog_' + snake(c.replace('Dialog', '') or c)
            else:
                base = 'view_' + cs
            hints.append((base + ('_' + v if v and v not in ('add_view', 'header_view') else ''), 4 if v else 3))
            continue
        # value-ish types
        m = re.search(r'new\s+(?:Particle)?Decoration\(\s*(\d+)\s*,\s*(\d+)\s*,[^"]*"(\w+)"', line)
        if m:
            hints.append(('decoration_' + m.group(3), 9)); continue
        key = string_literal_key(line)
        if key and t in ('bool', 'integer', 'color', 'string', 'dimen') and ('put' in line or 'OrResource' in line or 'getInt' in line or 'PrefHelper' in line or 'getString' in line or 'getBoolean' in line):
            hints.append(((key + '_default') if not key.startswith('default') else key, 7)); continue
        m = re.search(r'\.(setTitle|setMessage|setPositiveButton|setNegativeButton|setNeutralButton|announceForAccessibility|setHint|setContentDescription|setSummary|setDialogTitle)\(\s*[\w.()]*' + numtxt, line)
        if t == 'string' and m:
            w = {'setTitle': 'title', 'setMessage': 'message', 'setPositiveButton': 'ok',
                 'setNegativeButton': 'cancel', 'setNeutralButton': 'neutral',
                 'announceForAccessibility': 'announcement', 'setHint': 'hint',
                 'setContentDescription': 'description', 'setSummary': 'summary',
                 'setDialogTitle': 'dialog_title'}[m.group(1)]
            if w in ('ok', 'cancel'):
                hints.append((w, 6))
            else:
                hints.append((cs + '_' + w, 6))
            continue
        if t == 'string' and ('makeText' in line or 'Toast' in line):
            hints.append((cs + '_toast', 5)); continue
        m = re.search(r'(\w+)\s*=\s*(?:new\s+int\s*\[\s*\]\s*)?\{[^}]*\b' + numtxt, line)
        if m and re.match(r'frames\d*$', m.group(1)):
            for j in range(i, min(i + 4, len(s.lines))):
                mm = re.search(r'\b' + m.group(1) + r'\s*,\s*"(\w+)"', s.lines[j])
                if mm:
                    hints.append(('decoration_%s_frame' % mm.group(1), 6)); break
            else:
                mm = None
            if mm:
                continue
        m = re.search(r'(\w+)\.add\(\s*(?:Integer\.valueOf\()?\s*' + numtxt, line)
        if m and good(m.group(1)):
            hints.append((cs + '_' + good(m.group(1)), 5)); continue
        m = re.search(r'\bset(\w+)\(\s*' + numtxt + r'\s*\)', line)
        if m and t in ('drawable', 'color', 'dimen') and m.group(1) not in ('ImageResource', 'BackgroundResource', 'Color', 'TextColor', 'BackgroundColor'):
            hints.append((cs + '_' + snake(m.group(1)), 5)); continue
        v = good(hint_var(line, numtxt))
        if v:
            hints.append((cs + '_' + v if t not in ('style',) else v, 5)); continue
        if t == 'drawable' and re.match(r'\s*\{?[\s\d,{}]*$', line.split('//')[0]):
            for j in range(i - 1, max(-1, i - 60), -1):
                mm = re.search(r'(\w+)\s*=\s*(?:new\s+int\s*(?:\[\s*\])+\s*)?\{', s.lines[j])
                if mm:
                    break
            if mm and good(mm.group(1)):
                hints.append((cs + '_' + good(mm.group(1)), 4)); continue
        m = re.search(r'(\w+)\s*=\s*(?:new\s+int\s*\[\s*\]\s*)?\{[^}]*' + numtxt, line) or \
            re.search(r'(\w+)\s*=\s*(?:\w+\.)?(?:arrayListOf|listOf|intArrayOf|arrayOf)\([^)]*' + numtxt, line)
        if m and good(m.group(1)):
            hints.append((cs + '_' + good(m.group(1)), 4)); continue
        em = enclosing_method(s, i)
        if em and good(em) and not em.startswith(('on', 'init', 'run', 'invoke', 'call')):
            hints.append((cs + '_' + good(em), 2)); continue
        hints.append((cs, 1))
    hints.sort(key=lambda x: -x[1])
    return hints[0]

# data binding classes: view id number -> field name
BINDING_ID_NAMES = {}
BINDINGS = {}     # binding class simple name -> dict(layout?, views=[(idname, type)], src)
def parse_bindings():
    for s in SRCS:
        puts = re.findall(r'\.put\(\s*(21[34]\d{7})\s*,\s*(\d+)\s*\)', s.text)
        if not puts or 'Binding' not in s.text and 'binding' not in s.text.lower():
            continue
        idx2 = {}
        # Type var = (Type) arr[k];
        for m in re.finditer(r'(?:([\w.]+)\s+)?(?:this\.)?(\w+)\s*=\s*\(([\w.]+)\)\s*\w+\[(\d+)\]', s.text):
            idx2.setdefault(int(m.group(4)), (m.group(3), m.group(2)))
        # super(...)/this(...) argument lists with (Type) arr[k]
        for m in re.finditer(r'\b(super|this)\(([^;]*?\w+\[\d+\][^;]*)\);', s.text, re.S):
            args = split_args(m.group(2))
            params = None
            if m.group(1) == 'super':
                sup = re.search(r'extends\s+(\w+)', s.text)
                if sup:
                    params = ctor_params(sup.group(1))
            for ai, a in enumerate(args):
                mm = re.search(r'\(([\w.]+)\)\s*\w+\[(\d+)\]', a)
                if mm:
                    k = int(mm.group(2))
                    nm = params[ai][1] if params and ai < len(params) else None
                    if nm or k not in idx2:
                        idx2[k] = (mm.group(1), nm or (idx2.get(k, (None, None))[1]))
        for num, k in puts:
            k = int(k)
            if k in idx2 and idx2[k][1]:
                nm = snake(idx2[k][1])
                BINDING_ID_NAMES.setdefault(int(num), nm)
        BINDINGS[s.cls] = dict(src=s, idx=idx2, puts=[(int(a), int(b)) for a, b in puts])

def split_args(s):
    out, depth, cur = [], 0, ''
    for ch in s:
        if ch in '([{<':
            depth += 1
        elif ch in ')]}>':
            depth -= 1
        if ch == ',' and depth == 0:
            out.append(cur.strip()); cur = ''
        else:
            cur += ch
    if cur.strip():
        out.append(cur.strip())
    return out

def ctor_params(clsname):
    for fq in CLASSES.get(clsname, []):
        s = CLASS_SRC.get(fq)
        if not s:
            continue
        m = re.search(r'\b' + clsname + r'\s*\(([^)]*)\)\s*(?:throws[^{]*)?\{', s.text)
        if m:
            ps = []
            for a in split_args(m.group(1)):
                w = a.split()
                if len(w) >= 2:
                    ps.append((w[-2], w[-1]))
            return ps
    return None

parse_bindings()

# named refs per type (app side only: names the libraries lack)
named_by_type = collections.defaultdict(set)
for (t, nm) in named:
    named_by_type[t].add(nm)

NAMES = {}       # number -> name
# names chosen on earlier runs stay (resgen_names.txt beside this script): a later edit of the
# code does not rename a resource that hand-written files may already use
FROZEN = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'resgen_names.txt')
FROZEN_NAMES = {}
if os.path.exists(FROZEN) and '--rename' not in sys.argv:
    for _l in open(FROZEN):
        _p = _l.split()
        if len(_p) == 2:
            FROZEN_NAMES[int(_p[0], 16)] = _p[1]
EXPLICIT = set(OVERRIDES)
for _n, _nm in FROZEN_NAMES.items():
    OVERRIDES.setdefault(_n, _nm)

def save_frozen():
    allnames = dict(FROZEN_NAMES)
    allnames.update(NAMES)
    with open(FROZEN, 'w') as f:
        for n in sorted(allnames):
            f.write('0x%08x %s\n' % (n, allnames[n]))

def assign_names():
    taken = collections.defaultdict(dict)   # type -> name -> number
    # attrs first
    for n in sorted(x for x in occ if (x >> 16) & 0xff == 4):
        nm = OVERRIDES.get(n) or attr_guess(n)
        if not nm:
            for s, an, nums in code_arrays:
                if n in nums and an:
                    base = camel(snake(an))
                    if base.lower() in ('attrs', 'attrids', 'ids', 'themeattrs'):
                        base = camel(snake(s.base)) + an[:1].upper() + an[1:]
                    nm = base + str(nums.index(n) + 1)
                    break
        if nm:
            while nm in LIB['attr'] and nm != (OVERRIDES.get(n) or attr_guess(n)):
                nm += 'X'
            NAMES[n] = nm; taken['attr'][nm] = n
    cands = {}
    for n in sorted(occ):       # names from the table first, then the frozen ones
        t = TYPE_OF[(n >> 16) & 0xff]
        if n not in NAMES and n in EXPLICIT and OVERRIDES[n] not in taken[t]:
            NAMES[n] = OVERRIDES[n]; taken[t][OVERRIDES[n]] = n
    for n in sorted(occ):
        t = TYPE_OF[(n >> 16) & 0xff]
        if n in NAMES:
            continue
        if n in OVERRIDES and OVERRIDES[n] not in taken[t]:
            NAMES[n] = OVERRIDES[n]; taken[t][OVERRIDES[n]] = n
            continue
        cands[n] = derive(n)
    # resolve clashes: the strongest hint keeps the plain name
    bytn = collections.defaultdict(list)
    for n, (h, w) in cands.items():
        t = TYPE_OF[(n >> 16) & 0xff]
        h = re.sub(r'[^a-z0-9_]', '_', h.lower()).strip('_') or t
        if h[0].isdigit():
            h = t + '_' + h
        bytn[(t, h)].append((w, n))
    for (t, h), lst in sorted(bytn.items()):
        lst.sort(key=lambda x: (-x[0], x[1]))
        for k, (w, n) in enumerate(lst):
            nm = h if k == 0 else '%s_%d' % (h, k + 1)
            while nm in taken[t] or (t != 'id' and nm in LIB.get(t, ())) or (t == 'attr' and nm in LIB['attr']):
                nm = nm + '_x'
            NAMES[n] = nm
            taken[t][nm] = n
assign_names()

# ---------------------------------------------------------------------------------------------
# 3. resolve every reference to (type, name)
# ---------------------------------------------------------------------------------------------
def ref_at(line):
    """all (type,name,start,end) resource refs on a line (numbers and R.x.y)"""
    out = []
    code = line.split('//')[0]
    for m in NUM_RE.finditer(code):
        v = numval(m.group(1))
        if v in NAMES:
            out.append((TYPE_OF[(v >> 16) & 0xff], NAMES[v], m.start(), m.end()))
    for m in NAMED_RE.finditer(code):
        pre = m.group(1).rstrip('.')
        if pre and pre not in APP_R_PKGS:
            continue
        if m.group(2) in TYPE_IDS:
            out.append((m.group(2), m.group(3), m.start(), m.end()))
    return out

# every app resource that must exist: (type,name) -> list of sites
need = collections.defaultdict(list)
for n, nm in NAMES.items():
    need[(TYPE_OF[(n >> 16) & 0xff], nm)].extend(occ[n])
for k, v in named.items():
    need[k].extend(v)

def is_lib(t, nm):
    return nm in LIB.get(t, ())

# ---------------------------------------------------------------------------------------------
# 4. view classes
# ---------------------------------------------------------------------------------------------
FRAMEWORK_VIEWS = {
    'View', 'TextView', 'ImageView', 'Button', 'ImageButton', 'EditText', 'CheckBox', 'RadioButton',
    'RadioGroup', 'Switch', 'ToggleButton', 'SeekBar', 'ProgressBar', 'RatingBar', 'Spinner',
    'ListView', 'GridView', 'ScrollView', 'HorizontalScrollView', 'FrameLayout', 'LinearLayout',
    'RelativeLayout', 'TableLayout', 'TableRow', 'GridLayout', 'ViewStub', 'ViewFlipper',
    'ViewAnimator', 'ViewSwitcher', 'TextSwitcher', 'ImageSwitcher', 'WebView', 'VideoView',
    'SurfaceView', 'TextureView', 'CheckedTextView', 'AutoCompleteTextView', 'TextClock',
    'AnalogClock', 'Chronometer', 'DatePicker', 'TimePicker', 'NumberPicker', 'CalendarView',
    'ExpandableListView', 'AbsListView', 'AdapterView', 'ViewGroup', 'CompoundButton',
    'QuickContactBadge', 'SearchView', 'Toolbar', 'Space', 'StackView', 'AdapterViewFlipper',
    'DigitalClock', 'AbsoluteLayout', 'MultiAutoCompleteTextView', 'TabHost', 'TabWidget',
    'ZoomControls', 'SlidingDrawer', 'Gallery', 'ActionMenuView', 'FragmentContainerView' }
FRAMEWORK_PKG = {'WebView': 'android.webkit.WebView', 'SurfaceView': 'android.view.SurfaceView',
                 'TextureView': 'android.view.TextureView', 'View': 'View', 'ViewStub': 'ViewStub',
                 'ViewGroup': 'FrameLayout', 'AdapterView': 'ListView', 'AbsListView': 'ListView',
                 'CompoundButton': 'CheckBox', 'FragmentContainerView': 'androidx.fragment.app.FragmentContainerView'}
LIB_VIEWS = {   # library views known to inflate from XML
    'RecyclerView': 'androidx.recyclerview.widget.RecyclerView',
    'ConstraintLayout': 'androidx.constraintlayout.widget.ConstraintLayout',
    'Guideline': 'androidx.constraintlayout.widget.Guideline',
    'Group': 'androidx.constraintlayout.widget.Group',
    'CardView': 'androidx.cardview.widget.CardView',
    'NestedScrollView': 'androidx.core.widget.NestedScrollView',
    'ViewPager': 'androidx.viewpager.widget.ViewPager',
    'ViewPager2': 'androidx.viewpager2.widget.ViewPager2',
    'DrawerLayout': 'androidx.drawerlayout.widget.DrawerLayout',
    'CoordinatorLayout': 'androidx.coordinatorlayout.widget.CoordinatorLayout',
    'SwitchCompat': 'androidx.appcompat.widget.SwitchCompat',
    'AppCompatTextView': 'androidx.appcompat.widget.AppCompatTextView',
    'AppCompatImageView': 'androidx.appcompat.widget.AppCompatImageView',
    'AppCompatButton': 'androidx.appcompat.widget.AppCompatButton',
    'AppCompatCheckBox': 'androidx.appcompat.widget.AppCompatCheckBox',
    'AppCompatRadioButton': 'androidx.appcompat.widget.AppCompatRadioButton',
    'AppCompatSeekBar': 'androidx.appcompat.widget.AppCompatSeekBar',
    'AppCompatEditText': 'androidx.appcompat.widget.AppCompatEditText',
    'AppCompatImageButton': 'androidx.appcompat.widget.AppCompatImageButton',
    'AppCompatSpinner': 'androidx.appcompat.widget.AppCompatSpinner',
    'LinearLayoutCompat': 'androidx.appcompat.widget.LinearLayoutCompat',
    'MaterialButton': 'com.google.android.material.button.MaterialButton',
    'MaterialCardView': 'com.google.android.material.card.MaterialCardView',
    'ShapeableImageView': 'com.google.android.material.imageview.ShapeableImageView',
    'SwitchMaterial': 'com.google.android.material.switchmaterial.SwitchMaterial',
    'MaterialSwitch': 'com.google.android.material.materialswitch.MaterialSwitch',
    'TabLayout': 'com.google.android.material.tabs.TabLayout',
    'FloatingActionButton': 'com.google.android.material.floatingactionbutton.FloatingActionButton',
    'LinearProgressIndicator': 'com.google.android.material.progressindicator.LinearProgressIndicator',
    'CircularProgressIndicator': 'com.google.android.material.progressindicator.CircularProgressIndicator',
    'Slider': 'com.google.android.material.slider.Slider',
    'ChipGroup': 'com.google.android.material.chip.ChipGroup',
    'Chip': 'com.google.android.material.chip.Chip',
    'MaterialToolbar': 'com.google.android.material.appbar.MaterialToolbar',
    'AppBarLayout': 'com.google.android.material.appbar.AppBarLayout',
    'CollapsingToolbarLayout': 'com.google.android.material.appbar.CollapsingToolbarLayout',
    'BottomNavigationView': 'com.google.android.material.bottomnavigation.BottomNavigationView',
    'NavigationView': 'com.google.android.material.navigation.NavigationView',
    'TextInputLayout': 'com.google.android.material.textfield.TextInputLayout',
    'TextInputEditText': 'com.google.android.material.textfield.TextInputEditText',
    'MaterialCheckBox': 'com.google.android.material.checkbox.MaterialCheckBox',
    'MaterialRadioButton': 'com.google.android.material.radiobutton.MaterialRadioButton',
    'MaterialButtonToggleGroup': 'com.google.android.material.button.MaterialButtonToggleGroup',
    'MaterialTextView': 'com.google.android.material.textview.MaterialTextView',
    'LottieAnimationView': 'com.airbnb.lottie.LottieAnimationView',
    'SwipeRefreshLayout': 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout',
    'MotionLayout': 'androidx.constraintlayout.motion.widget.MotionLayout',
    'FragmentContainerView': 'androidx.fragment.app.FragmentContainerView',
}
LIB_VIEW_PKGS = ('androidx.', 'com.google.android.material.', 'com.airbnb.lottie.')

_view_cache = {}
def view_class(simple, src):
    """XML tag for a view type named in a cast in src"""
    key = (simple, src.rel if src else '')
    if key in _view_cache:
        return _view_cache[key]
    r = _view_class(simple, src, 0)
    _view_cache[key] = r
    return r

def resolve_fq(simple, src):
    if '.' in simple:
        return simple
    if src and simple in src.imports:
        return src.imports[simple]
    if src:
        fq = src.pkg + '.' + simple
        if fq in CLASS_SRC:
            return fq
    c = CLASSES.get(simple)
    if c and len(c) == 1:
        return c[0]
    return None

def _view_class(simple, src, depth):
    simple = simple.split('<')[0]
    last = simple.split('.')[-1]
    if last in FRAMEWORK_VIEWS and (not src or '.' not in simple and (simple not in src.imports or src.imports[simple].startswith('android.'))):
        return FRAMEWORK_PKG.get(last, last)
    fq = resolve_fq(simple, src)
    if fq and fq.startswith('android.'):
        return FRAMEWORK_PKG.get(last, last) if last in FRAMEWORK_VIEWS else 'View'
    if fq and fq.startswith(LIB_VIEW_PKGS):
        if fq in LIB_VIEWS.values() or re.search(r'(View|Layout|Bar|Button|Group|Image|Text|Switch|Toolbar|Pager2?|CheckBox|Indicator|Slider|Chip|Guideline|Spinner|Picker|Card|Container|Clock|EditText|Compat)$', last):
            return fq
        return 'View'
    if last in LIB_VIEWS and not (fq and fq in CLASS_SRC):
        return LIB_VIEWS[last]
    if fq and fq in CLASS_SRC and depth < 8:
        s = CLASS_SRC[fq]
        m = re.search(r'class\s+' + re.escape(last) + r'\b[^{]*?(?:extends\s+([\w.]+)|:\s*([\w.]+)\s*\()', s.text)
        parent = (m.group(1) or m.group(2)) if m else None
        simple_ctor = re.search(r'\b' + re.escape(last) + r'\s*\(\s*(?:final\s+)?Context\s+\w+\s*,\s*(?:final\s+)?(?:@Nullable\s+)?AttributeSet\s+\w+\s*\)', s.text) \
            or (s.path.endswith('.kt') and ('@JvmOverloads' in s.text or re.search(r'AttributeSet\?\s*\)', s.text)))
        abstract = re.search(r'abstract\s+class\s+' + re.escape(last) + r'\b', s.text)
        if simple_ctor and not abstract and s.path.startswith(SRC_DIRS[0]) and fq.count('.') >= 1:
            return fq
        if parent:
            return _view_class(parent, s, depth + 1)
    return 'View'

# ---------------------------------------------------------------------------------------------
# 5. layouts: which views each layout needs
# ---------------------------------------------------------------------------------------------
layout_views = collections.defaultdict(collections.OrderedDict)   # layout -> id -> (class, tag)
layout_root = {}            # layout -> class of the root view
layout_root_tag = {}
layout_extra = collections.defaultdict(list)  # layout -> [(tag, class)] views by binding tag
nest_children = collections.defaultdict(collections.OrderedDict)  # (layout, parent id) -> id -> class
orphans = collections.defaultdict(set)        # id -> files with no layout found
self_children = collections.defaultdict(collections.OrderedDict)  # custom view fq -> id -> class (its own lookups)

FIND_RE = re.compile(r'(?:\(\s*([\w.]+)\s*\)\s*)?(?:([\w.]+(?:\(\))?)\s*\.\s*)?(?:findViewById(?:<([\w.]+)>)?\(|\w+\.(?:findChildViewById|findChildView)\(\s*([\w.]+)\s*,)\s*(?:(21[34]\d{7}|0[xX]7[fF][0-9a-fA-F]{6})|((?:[\w.]+\.)?R\.id\.\w+))\s*\)')
INFL_RE = re.compile(r'(?:(?:val|var|View|final\s+View|[\w.]+)\s+)?(?:this\.)?(\w+)?\s*=?\s*(?:\(\s*([\w.]+)\s*\)\s*)?[^;=]*?(setContentView|inflate|\.i|\.b|setView|setLayoutResource|layoutId\s*=|return)\s*\(?\s*(?:[\w.()]+\s*,\s*)?(?:(21[34]\d{7})|((?:[\w.]+\.)?R\.layout\.\w+))')

def id_of(numtxt, rtxt):
    if numtxt:
        v = numval(numtxt)
        return NAMES.get(v)
    return rtxt.split('.')[-1]

def layout_of(numtxt, rtxt):
    if numtxt:
        return NAMES.get(int(numtxt))
    return rtxt.split('.')[-1]

def is_view_class(s):
    fq = s.pkg + '.' + s.outer
    if fq not in CLASS_SRC:
        return False
    k = base_kind_any(fq)
    return k in FRAMEWORK_VIEWS or k.endswith(('View', 'Layout', 'Group', 'Container'))

def base_kind_any(fq, depth=0):
    s = CLASS_SRC.get(fq)
    last = fq.split('.')[-1]
    if not s or depth > 8:
        return last
    m = re.search(r'class\s+' + re.escape(last) + r'\b[^{]*?(?:extends\s+([\w.]+)|:\s*([\w.]+)\s*\()', s.text)
    if not m:
        return last
    p = m.group(1) or m.group(2)
    pf = resolve_fq(p, s) or p
    if pf in CLASS_SRC:
        return base_kind_any(pf, depth + 1)
    return p.split('.')[-1]

def scan_layouts():
    by_outer = collections.defaultdict(list)
    file_layouts = {}
    for s in SRCS:
        lays = []
        for i, line in enumerate(s.lines):
            code = line.split('//')[0]
            for m in re.finditer(r'(21[34]\d{7})|((?:[\w.]+\.)?R\.layout\.(\w+))', code):
                if m.group(1):
                    v = int(m.group(1))
                    if (v >> 16) & 0xff != 0x0d or v not in NAMES:
                        continue
                    lay = NAMES[v]
                else:
                    pre = m.group(2)[:-len('R.layout.' + m.group(3))].rstrip('.')
                    if pre and pre not in APP_R_PKGS:
                        continue
                    lay = m.group(3)
                head = code[:m.start()]
                var = None
                mm = re.search(r'(?:this\.)?(\w+)\s*=[^=;]*$', head)
                if mm:
                    var = mm.group(1)
                if re.search(r'setContentView\s*\(\s*$|setContentView\(\s*this\s*,\s*$', head) or \
                        re.search(r'(?:inflate|\.i|\.b)\((?:[^,()]*(?:\([^()]*\))?[^,()]*,\s*)?$', head) and re.match(r'\s*,\s*(?:this|getMWidgetContainer\(\)|this\.mWidgetContainer|mWidgetContainer)\b', code[m.end():]):
                    var = 'this'
                mm = re.search(r'\(\s*([\w.]+)\s*\)\s*\(?\s*(?:[\w.]+(?:\([^()]*\))?\s*\.\s*)*(?:inflate|i)\(\s*(?:[\w.()]+\s*,\s*)?$', head)
                cast = mm.group(1) if mm and mm.group(1)[0].isupper() and 'Binding' not in mm.group(1) else None
                if cast and re.match(r'[^;]*?\)\s*\.\s*findViewById', code[m.end():] + ' ' + (s.lines[i + 1] if i + 1 < len(s.lines) else '')):
                    cast = None
                lays.append((i, lay, var, cast))
                if cast and cast not in ('View', 'ViewGroup', 'Object', 'LayoutInflater', 'Context', 'ViewDataBinding'):
                    layout_root.setdefault(lay, view_class(cast, s))
        file_layouts[s.rel] = lays
        by_outer[(s.pkg, s.outer)].append(s)
    for s in SRCS:
        lays = file_layouts[s.rel]
        sib = [l for o in by_outer[(s.pkg, s.outer)] if o is not s for l in file_layouts[o.rel]]
        for i, line in enumerate(s.lines):
            code = line.split('//')[0]
            for m in FIND_RE.finditer(code):
                idn = id_of(m.group(5), m.group(6))
                if not idn:
                    continue
                if m.group(6):
                    pre = m.group(6)[:-len(m.group(6).split('R.id.')[-1]) - 5].rstrip('.')
                    if pre and pre not in APP_R_PKGS:
                        continue
                typ = m.group(1) or m.group(3)
                if not typ:
                    mm = re.search(r'(?:\b([A-Z][\w.]*)(?:<[^>]*>)?\s+\w+|val\s+\w+\s*:\s*([A-Z][\w.]*)\??)\s*=\s*[^=]*$', code[:m.start()])
                    if mm:
                        typ = mm.group(1) or mm.group(2)
                if not typ:
                    mm = re.search(r'(?:this\.)?(\w+)\s*=\s*[^=]*$', code[:m.start()])
                    if mm:
                        md = re.search(r'(?:^|[;{(\s])(?:private|public|protected|final|static|\s)*([A-Z][\w.]*)(?:<[^>]*>)?\s+' + re.escape(mm.group(1)) + r'\s*[;=,)]', s.text, re.M) or \
                             re.search(r'(?:val|var)\s+' + re.escape(mm.group(1)) + r'\s*:\s*([A-Z][\w.]*)', s.text)
                        if md:
                            typ = md.group(1)
                if typ in (None, 'T', 'View', 'final', 'return') or not typ[0].isupper():
                    typ = 'View'
                cls = view_class(typ, s)
                recv = (m.group(4) or m.group(2) or '').replace('this.', '').replace('()', '')
                recv = recv.split('.')[-1] if recv else ''
                target = None
                cands = [l for l in lays if l[2] and l[2] == recv] if recv else []
                if cands:
                    target = min(cands, key=lambda l: abs(l[0] - i))[1]
                elif not recv or recv in ('this', 'getWindow', 'window', 'activity', 'getActivity', 'dialog', 'getDialog', 'requireActivity', 'mActivity'):
                    c2 = [l for l in lays if l[2] == 'this']
                    if c2:
                        target = min(c2, key=lambda l: abs(l[0] - i))[1]
                    elif not recv and is_view_class(s):
                        d = self_children[s.pkg + '.' + s.outer]
                        if idn not in d or d[idn] == 'View':
                            d[idn] = cls
                        continue
                if not target and lays:
                    before = [l for l in lays if l[0] <= i]
                    target = (max(before, key=lambda l: l[0]) if before else min(lays, key=lambda l: l[0]))[1]
                if not target and sib:
                    target = sib[0][1]
                if target:
                    d = layout_views[target]
                    if idn not in d or d[idn] == 'View':
                        d[idn] = cls
                else:
                    orphans[idn].add(s.rel)
scan_layouts()

# data-binding layouts: views from the binding classes
binding_layouts = collections.defaultdict(set)     # binding class -> layouts
for s in SRCS:
    for i, line in enumerate(s.lines):
        for m in re.finditer(r'\((\w+Binding)(?:Impl)?\)\s*[\w.]*\([^;]*?(?:(21[34]\d{7})|R\.layout\.(\w+))', line):
            lay = NAMES.get(int(m.group(2))) if m.group(2) else m.group(3)
            if lay:
                binding_layouts[m.group(1)].add(lay)
                binding_layouts[m.group(1) + 'Impl'].add(lay)

def apply_bindings():
    for cls, b in BINDINGS.items():
        s = b['src']
        base = re.sub(r'(BindingImpl|Binding)$', '', cls)
        lays = set(binding_layouts.get(cls, ()))
        sup = re.search(r'extends\s+(\w+Binding)\b', s.text)
        if sup:
            lays |= binding_layouts.get(sup.group(1), set())
        if not lays:
            for cand in (snake(base), re.sub(r'([a-z])(\d+)$', r'\1_\2', snake(base))):
                if ('layout', cand) in need:
                    lays.add(cand)
                    break
        for lay in lays:
            idx = b['idx']
            withid = {k for _, k in b['puts']}
            for num, k in b['puts']:
                nm = NAMES.get(num)
                if nm and k in idx:
                    layout_views[lay][nm] = view_class(idx[k][0], s)
                elif nm:
                    layout_views[lay].setdefault(nm, 'View')
            if 0 in idx:
                layout_root.setdefault(lay, view_class(idx[0][0], s))
            # an included layout at a slot whose children the binding checks
            for mo in re.finditer(r'Object\s+(\w+)\s*=\s*\w+\[(\d+)\]', s.text):
                k = int(mo.group(2))
                pid = next((NAMES.get(num) for num, kk in b['puts'] if kk == k), None)
                mv = re.search(r'View\s+(\w+)\s*=\s*\(View\)\s*' + mo.group(1) + r'\b', s.text)
                if not pid or not mv:
                    continue
                mc = re.search(r'\(([\w.]+)\)\s*' + mv.group(1) + r'\s*;', s.text)
                if mc:
                    layout_views[lay][pid] = view_class(mc.group(1), s)
                for mf in re.finditer(r'\(([\w.]+)\)\s*\w+\.findChildViewById\(\s*' + mv.group(1) + r'\s*,\s*(21[34]\d{7})\s*\)', s.text):
                    cid = NAMES.get(int(mf.group(2)))
                    if cid:
                        nest_children[(lay, pid)][cid] = view_class(mf.group(1), s)
                        orphans.pop(cid, None)
            if 'mapBindings' in s.text:
                layout_root_tag[lay] = 'layout/%s_0' % lay
                for k, (typ, nm) in sorted(idx.items()):
                    if k > 0 and k not in withid:
                        layout_extra[lay].append(('binding_%d' % k, view_class(typ, s)))
apply_bindings()

def apply_mappers():
    """DataBinderMapperImpl blocks: "layout/<name>_0" tag on the root, views by index"""
    for s in SRCS:
        if not s.base.startswith('DataBinderMapperImpl'):
            continue
        blocks = list(re.finditer(r'"layout/(\w+)_0"', s.text))
        for bi, m in enumerate(blocks):
            lay = m.group(1)
            end = blocks[bi + 1].start() if bi + 1 < len(blocks) else len(s.text)
            seg = s.text[m.end():end]
            casts = {}
            for c in re.finditer(r'\(([\w.]+)\)\s*\w*[bB]indings\w*\[(\d+)\]', seg):
                casts.setdefault(int(c.group(2)), c.group(1))
            if ('layout', lay) not in need:
                continue
            layout_root_tag[lay] = 'layout/%s_0' % lay
            if 0 in casts:
                layout_root.setdefault(lay, view_class(casts[0], s))
            have = {tg for tg, _ in layout_extra.get(lay, [])}
            if layout_views.get(lay):
                continue      # the binding class already gave the views with ids
            for k, typ in sorted(casts.items()):
                if k > 0 and 'binding_%d' % k not in have:
                    layout_extra[lay].append(('binding_%d' % k, view_class(typ, s)))
apply_mappers()

# ---------------------------------------------------------------------------------------------
# 6. values
# ---------------------------------------------------------------------------------------------
def h32(s):
    return int(hashlib.md5(s.encode()).hexdigest()[:8], 16)

def color_for(name):
    n = name.lower()
    if n in VALUES.get('color', {}):
        return VALUES['color'][n]
    named_cols = [('transparent', '#00000000'), ('white', '#FFFFFFFF'), ('black', '#FF000000'),
                  ('red', '#FFE53935'), ('green', '#FF43A047'), ('blue', '#FF1E88E5'),
                  ('yellow', '#FFFDD835'), ('orange', '#FFFB8C00'), ('purple', '#FF8E24AA'),
                  ('pink', '#FFD81B60'), ('grey', '#FF9E9E9E'), ('gray', '#FF9E9E9E'),
                  ('dark', '#FF212121'), ('light', '#FFF5F5F5'), ('divider', '#1F000000'),
                  ('shadow', '#66000000'), ('disabled', '#61000000'), ('accent', '#FF26A69A'),
                  ('primary', '#FF3F51B5')]
    for k, v in named_cols:
        if k in n:
            return v
    h = h32(n)
    import colorsys
    r, g, b = colorsys.hls_to_rgb((h % 360) / 360.0, 0.45 + (h >> 9) % 20 / 100.0, 0.55)
    return '#FF%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))

def dimen_for(name):
    n = name.lower()
    if n in VALUES.get('dimen', {}):
        return VALUES['dimen'][n]
    if re.search(r'text_?size|font|_ts\b|textsize|label_size', n):
        return '14sp'
    for k, v in [('stroke', '2dp'), ('border', '1dp'), ('divider', '1dp'), ('radius', '8dp'),
                 ('corner', '8dp'), ('elevation', '4dp'), ('padding', '8dp'), ('margin', '8dp'),
                 ('spacing', '8dp'), ('gap', '8dp'), ('icon_size', '48dp'), ('icon', '48dp'),
                 ('height', '48dp'), ('width', '64dp'), ('size', '48dp'), ('offset', '4dp'),
                 ('threshold', '24dp'), ('thresh', '24dp'), ('scroll', '16dp')]:
        if k in n:
            return v
    return '8dp'

def bool_for(name):
    n = name.lower()
    if n in VALUES.get('bool', {}):
        return VALUES['bool'][n]
    if re.search(r'tablet|large|landscape|wide|rtl|two_?panel|sidebar|small|dark|hdpi|compact|infinite|forbidden|transparent|vert|override|liquid|six_inch', n):
        return 'false'
    return 'true'

def int_for(name):
    n = name.lower()
    if n in VALUES.get('integer', {}):
        return VALUES['integer'][n]
    for k, v in [('duration', '300'), ('stagger', '30'), ('radius', '8'), ('transparency', '80'),
                 ('alpha', '200'), ('span', '4'), ('column', '4'), ('row', '5'), ('num', '4'),
                 ('limit', '3'), ('size', '12'), ('count', '4'), ('color', '-16738680'),
                 ('blur', '25')]:
        if k in n:
            return v
    return '1'

def call_args(line, start):
    """argument list of the call whose '(' precedes position start (best effort)"""
    depth = 0
    i = start
    while i > 0:
        i -= 1
        if line[i] == ')':
            depth += 1
        elif line[i] == '(':
            if depth == 0:
                break
            depth -= 1
    j, depth = i + 1, 0
    while j < len(line):
        if line[j] in '([{':
            depth += 1
        elif line[j] in ')]}':
            if depth == 0:
                break
            depth -= 1
        j += 1
    return line[:i], split_args(line[i + 1:j])

def string_args(sites, t, name):
    """placeholders needed: list of 's'/'d'"""
    best = []
    for s, i, line0 in sites:
        line = line0.split('//')[0].rstrip()
        k = i
        while not line.endswith((';', '{', '}')) and k + 1 < len(s.lines) and k < i + 4:
            k += 1
            line += ' ' + s.lines[k].split('//')[0].strip()
        for (tt, nm, st, en) in ref_at(line):
            if (tt, nm) != ('string', name):
                continue
            head, args = call_args(line, st)
            fmt = []
            if re.search(r'getString\s*$', head) and len(args) > 1:
                fmt = args[1:]
            elif re.search(r'(?:String\.format|\.format)\s*\(\s*(?:[\w.]+\s*,\s*)?[\w.()]*getString\s*$', head):
                # String.format(getString(X), a, b)
                h2, a2 = call_args(line, len(head) - 1 - len('getString'))
                fmt = [a for a in a2[1:] if 'getString' not in a] if a2 else []
            if len(fmt) > len(best):
                best = fmt
    out = []
    for a in best:
        out.append('d' if re.match(r'^(Integer\.valueOf|Long\.valueOf|\d+$|[\w.]+\.size\(\)$|[\w.]+\.length$)', a.strip()) else 's')
    return out

def string_text(name, args):
    if name in VALUES.get('string', {}):
        return VALUES['string'][name]
    n = re.sub(r'_(\d+)$', r' \1', name)
    txt = words(n)
    if args:
        txt += ': ' + ' '.join('%%%d$%s' % (k + 1, a) for k, a in enumerate(args))
    return txt

def attr_format(name, sites):
    fm = VALUES.get('attr', {}).get(name)
    return fm or 'reference|color|dimension|boolean|integer|string|float'

# ---------------------------------------------------------------------------------------------
# 7. writing
# ---------------------------------------------------------------------------------------------
ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
APP_NS = 'xmlns:app="http://schemas.android.com/apk/res-auto"'
KEEP = {'drawable/more_paths_blur_%d.png' % k for k in range(6)}   # res-relative paths never overwritten/deleted (hand-written files)
written = {}

MARK = '<!--resgen-->'
def out(rel, text, binary=False):
    if HAND.get(rel):
        return                      # a hand-written file of the same path stays
    if isinstance(text, str):
        text = text.replace('?>\n', '?>\n' + MARK + '\n', 1) if text.startswith('<?xml') else MARK + '\n' + text
    written[rel] = text

def generated_file(f):
    """files this script wrote: XML carrying MARK, or the tiny placeholder PNGs (not those in KEEP)"""
    if os.path.relpath(f, RES) in KEEP:
        return False
    try:
        with open(f, 'rb') as fh:
            head = fh.read(300)
    except OSError:
        return False
    if f.endswith('.png'):
        return os.path.getsize(f) < 200 and head.startswith(b'\x89PNG')
    return MARK.encode() in head

# hand-written resources in src/main/res (files without the mark): never touched, and the
# names they define are not generated again
HAND = {}
HAND_NAMES = set()
if os.path.isdir(RES):
    for _f in glob.glob(RES + '/*/*'):
        if os.path.isfile(_f) and not generated_file(_f):
            _rel = os.path.relpath(_f, RES)
            HAND[_rel] = True
            _d = _rel.split('/')[0]
            if _d.startswith('values'):
                _txt = open(_f, errors='replace').read()
                for _m in VAL_TAG_RE.finditer(_txt):
                    _nm = re.search(r'\bname="([^"]+)"', _m.group(2))
                    if not _nm:
                        continue
                    _tag = _m.group(1)
                    if _tag == 'item':
                        _ty = re.search(r'\btype="(\w+)"', _m.group(2))
                        _tag = _ty.group(1) if _ty else None
                    _tag = {'string-array': 'array', 'integer-array': 'array'}.get(_tag, _tag)
                    if _tag:
                        HAND_NAMES.add((_tag, _nm.group(1).replace('.', '_') if _tag == 'style' else _nm.group(1)))
                for _m in re.finditer(r'<declare-styleable\s+name="(\w+)"', _txt):
                    HAND_NAMES.add(('styleable', _m.group(1)))
            elif _d.split('-')[0] in TYPE_IDS:
                HAND_NAMES.add((_d.split('-')[0], _rel.split('/')[1].split('.')[0]))

NON_GROUP = {'View', 'TextView', 'ImageView', 'Button', 'ImageButton', 'EditText', 'CheckBox',
             'RadioButton', 'Switch', 'ToggleButton', 'SeekBar', 'ProgressBar', 'RatingBar',
             'Spinner', 'ListView', 'GridView', 'ViewStub', 'WebView', 'android.webkit.WebView',
             'VideoView', 'android.view.SurfaceView', 'android.view.TextureView', 'CheckedTextView',
             'AutoCompleteTextView', 'TextClock', 'AnalogClock', 'Chronometer', 'NumberPicker',
             'ExpandableListView', 'Space', 'StackView', 'AdapterViewFlipper', 'DigitalClock',
             'MultiAutoCompleteTextView', 'Gallery', 'QuickContactBadge', 'CalendarView',
             'DatePicker', 'TimePicker', 'SearchView', 'TabWidget', 'ZoomControls'}
LEAF_GROUP_SUFFIX = ('RecyclerView', 'ViewPager2', 'ViewPager', 'ListView', 'GridView',
                     'SurfaceView', 'TextureView', 'Spinner', 'WebView')

def base_kind(cls):
    """nearest framework/library class for a (custom) class"""
    seen = 0
    cur = cls
    while '.' in cur and cur.startswith(('com.calvofen', 'com.midelor', 'com.welrovan', 'com.lib', 'com.evmeria', 'com.example', 'com.weather', 'unnamed', 'com.tortadex', 'com.android')) and seen < 8:
        s = CLASS_SRC.get(cur)
        if not s:
            return 'View'
        last = cur.split('.')[-1]
        m = re.search(r'class\s+' + re.escape(last) + r'\b[^{]*?(?:extends\s+([\w.]+)|:\s*([\w.]+)\s*\()', s.text)
        if not m:
            return 'View'
        p = m.group(1) or m.group(2)
        cur = resolve_fq(p, s) or p
        if cur.startswith('android.'):
            cur = cur.split('.')[-1]
        seen += 1
    return cur.split('.')[-1]

def is_group(cls):
    k = base_kind(cls)
    if k in NON_GROUP or k.endswith(LEAF_GROUP_SUFFIX) or k.endswith(('TextView', 'ImageView', 'Button', 'Switch', 'SwitchCompat', 'CheckBox', 'SeekBar', 'Slider', 'ProgressIndicator', 'EditText', 'Chip')):
        return False
    return True

def view_xml(cls, attrs, indent, children=None, depth=0):
    tag = cls
    if not children and cls in self_children and is_group(cls) and depth < 3:
        children = [view_xml(c, ['android:id="@+id/%s"' % i, 'android:layout_width="wrap_content"', 'android:layout_height="wrap_content"'], indent + '    ', None, depth + 1)
                    for i, c in self_children[cls].items()]
        placed_children.add(cls)
    a = ' '.join(attrs)
    if cls == 'ViewStub':
        a += ' android:layout="@layout/view_stub_placeholder"'
    if cls.endswith('Guideline'):
        a += ' android:orientation="horizontal"'
    if children:
        return '%s<%s %s>\n%s%s</%s>\n' % (indent, tag, a, ''.join(children), indent, tag)
    return '%s<%s %s/>\n' % (indent, tag, a)

def write_layout(name):
    views = layout_views.get(name, {})
    extra = layout_extra.get(name, [])
    root = layout_root.get(name)
    root_id = None
    # a view whose id equals the root? (binding root index 0 is not in the id table)
    if root is None:
        root = 'LinearLayout'
    if root in ('View',) and (views or extra):
        root = 'FrameLayout'
    if root == 'ViewStub':
        root = 'FrameLayout'
    attrs = [ANDROID_NS, 'android:layout_width="match_parent"', 'android:layout_height="%s"' % ('match_parent' if name.startswith(('activity', 'fragment', 'dialog')) else 'wrap_content')]
    if '.' in root and not root.startswith('android.'):
        attrs.insert(1, APP_NS) if False else None
    if root.endswith('LinearLayout') or root in ('LinearLayout', 'RadioGroup'):
        attrs.append('android:orientation="vertical"')
    if name in layout_root_tag:
        attrs.append('android:tag="%s"' % layout_root_tag[name])
    kids = []
    if is_group(root):
        inner = []
        for idn, cls in views.items():
            nc = nest_children.get((name, idn))
            kids2 = [view_xml(c, ['android:id="@+id/%s"' % i, 'android:layout_width="wrap_content"', 'android:layout_height="wrap_content"'], '            ') for i, c in nc.items()] if nc and is_group(cls) else None
            inner.append(view_xml(cls, ['android:id="@+id/%s"' % idn, 'android:layout_width="wrap_content"', 'android:layout_height="wrap_content"'], '        ', kids2))
        for tag, cls in extra:
            inner.append(view_xml(cls, ['android:tag="%s"' % tag, 'android:layout_width="wrap_content"', 'android:layout_height="wrap_content"'], '        '))
        if base_kind(root).endswith('ScrollView') and len(inner) > 1:
            kids = ['    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">\n' + ''.join(inner) + '    </LinearLayout>\n']
        else:
            kids = [k[4:] for k in inner]
    else:
        dropped_views[name] = list(views)
    body = '<?xml version="1.0" encoding="utf-8"?>\n' + view_xml(root, attrs, '', kids)
    out('layout/%s.xml' % name, body)

dropped_views = {}
placed_children = set()

def placeholder_png(rgb):
    w = h = 4
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')

def drawable_kind(name):
    n = name.lower()
    if re.search(r'selector|_sel\b|_state', n):
        return 'selector'
    if re.search(r'(^|_)(bg|background|shape|btn|button|round|corner|line|divider|dot|circle|rect|border|frame_bg|mask|ring)(_|$|\d)', n):
        return 'shape'
    return 'png'

BITMAP_FILES = set()
for s in SRCS:
    if re.search(r'decodeResource|BitmapDrawable\)|\.getBitmap\(\)|BitmapFactory', s.text):
        BITMAP_FILES.add(s.rel)
# methods that hand an int parameter on to decodeResource, directly or through another such
# method (e.g. ThemeFiles.setWallpaper -> setWallpaperFromResource): the files that call them
# decode the drawables they name too
DECODERS = {'decodeResource'}
METHOD_RE = re.compile(r'(?:public|private|protected|static|final)\s[\w<>\[\], .]*?\b(\w+)\s*\(([^()]*\bint\s+(\w+)[^()]*)\)\s*(?:throws [\w., ]+)?\{')

def method_body(text, start):
    depth = 1
    for k in range(start, len(text)):
        depth += {'{': 1, '}': -1}.get(text[k], 0)
        if not depth:
            return text[start:k]
    return text[start:]

while True:
    found = set()
    for s in SRCS:
        for m in METHOD_RE.finditer(s.text):
            if m.group(1) not in DECODERS and re.search(r'\b(%s)\s*\([^;]*\b%s\b' % ('|'.join(DECODERS), m.group(3)), method_body(s.text, m.end())):
                found.add(m.group(1))
    if not found:
        break
    DECODERS |= found
if REPORT:
    print('decoders:', sorted(DECODERS))
for s in SRCS:
    if re.search(r'\.(%s)\s*\(' % '|'.join(sorted(DECODERS - {'decodeResource'})), s.text):
        BITMAP_FILES.add(s.rel)

def write_drawable(name, sites):
    col = color_for(name)
    need_bitmap = any(s.rel in BITMAP_FILES for s, i, l in sites)
    kind = drawable_kind(name)
    if need_bitmap or kind == 'png':
        c = col[3:]
        out('drawable/%s.png' % name, placeholder_png((int(c[0:2], 16), int(c[2:4], 16), int(c[4:6], 16))), True)
        return
    if kind == 'selector':
        out('drawable/%s.xml' % name, '<?xml version="1.0" encoding="utf-8"?>\n<selector %s>\n    <item android:state_pressed="true"><shape><solid android:color="%s"/></shape></item>\n    <item><shape><solid android:color="%s"/></shape></item>\n</selector>\n' % (ANDROID_NS, '#FF757575', col))
        return
    shape = 'oval' if re.search(r'circle|dot|round|oval', name) else 'rectangle'
    out('drawable/%s.xml' % name, '<?xml version="1.0" encoding="utf-8"?>\n<shape %s android:shape="%s">\n    <solid android:color="%s"/>\n    <size android:width="24dp" android:height="24dp"/>\n</shape>\n' % (ANDROID_NS, shape, col))

def write_anim(name):
    if 'down' in name or 'out' in name or 'exit' in name or 'hide' in name:
        body = '<alpha %s android:duration="200" android:fromAlpha="1.0" android:toAlpha="0.0"/>' % ANDROID_NS
    else:
        body = '<alpha %s android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0"/>' % ANDROID_NS
    out('anim/%s.xml' % name, '<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')

WEEKDAYS = ['Sunday', 'Monday', 'Tuesday', 'Wednesday', 'Thursday', 'Friday', 'Saturday']
MONTHS = ['January', 'February', 'March', 'April', 'May', 'June', 'July', 'August', 'September',
          'October', 'November', 'December']

def array_def(name, sites):
    if name in VALUES.get('array', {}):
        return VALUES['array'][name]
    kinds = set()
    for s, i, line in sites:
        if re.search(r'obtainTypedArray', line):
            kinds.add('typed')
        elif re.search(r'getIntArray', line):
            kinds.add('int')
        elif re.search(r'setEntries|setEntryValues|entryValues|entries', line):
            kinds.add('pref')
        else:
            kinds.add('string')
    if 'typed' in kinds:
        return ('array', ['@drawable/%s_%d' % (name, k + 1) for k in range(4)])
    if 'int' in kinds:
        return ('integer-array', [str(k) for k in range(5)])
    if 'week' in name:
        return ('string-array', WEEKDAYS + WEEKDAYS[:5])
    if 'month' in name:
        return ('string-array', MONTHS)
    n = 5 if 'pref' in kinds else 12
    return ('string-array', ['%s %d' % (words(name), k + 1) for k in range(n)])

def style_def(name, sites):
    if name in VALUES.get('style', {}):
        return VALUES['style'][name]
    txt = ' '.join(l for s, i, l in sites)
    if re.search(r'AlertDialogBuilder|AlertDialog\.Builder|DialogBuilder|getThemeResource', txt):
        return ('Theme.AppCompat.Light.Dialog.Alert', {})
    if re.search(r'DatePickerDialog|TimePickerDialog', txt):
        return ('Theme.AppCompat.Light.Dialog', {})
    if re.search(r'SheetDialog', txt):
        return ('Theme.MaterialComponents.Light.BottomSheetDialog', {})
    if re.search(r'new Dialog\(|super\(\s*\w+\s*,\s*(?:21[34]\d{7}|R\.style)|Dialog\(', txt):
        return ('Theme.AppCompat.Light.Dialog', {'android:windowNoTitle': 'true', 'windowNoTitle': 'true'})
    if re.search(r'ContextThemeWrapper', txt):
        return ('Theme.MaterialComponents.DayNight.NoActionBar', {})
    if re.search(r'quickaction', name):
        return (None, {'android:windowEnterAnimation': '@android:anim/fade_in', 'android:windowExitAnimation': '@android:anim/fade_out'})
    return (None, {})

PREF_LIB = {'Preference', 'PreferenceCategory', 'PreferenceScreen', 'ListPreference',
            'CheckBoxPreference', 'SwitchPreference', 'SwitchPreferenceCompat', 'EditTextPreference',
            'SeekBarPreference', 'MultiSelectListPreference', 'DropDownPreference', 'TwoStatePreference',
            'DialogPreference'}
def pref_class(typ, src):
    if not typ:
        return 'Preference'
    fq = resolve_fq(typ, src)
    last = typ.split('.')[-1]
    if (fq is None or fq.startswith('androidx.preference') or fq.startswith('android.preference')) and last in PREF_LIB:
        return last if last not in ('TwoStatePreference', 'DialogPreference') else 'Preference'
    if fq and fq in CLASS_SRC and fq.startswith(PKG.split('.')[0]) or (fq and fq in CLASS_SRC):
        s = CLASS_SRC[fq]
        if re.search(r'\b' + re.escape(last) + r'\s*\(\s*(?:final\s+)?Context\s+\w+\s*,\s*(?:final\s+)?AttributeSet\s+\w+\s*\)', s.text) and \
                not re.search(r'abstract\s+class\s+' + re.escape(last), s.text) and s.path.startswith(SRC_DIRS[0]):
            return fq
        m = re.search(r'class\s+' + re.escape(last) + r'\b[^{]*?extends\s+([\w.]+)', s.text)
        if m:
            return pref_class(m.group(1), s)
    return 'Preference'

def pref_xml(name, sites):
    """preference screen with the keys the loading fragment reads"""
    files = set()
    for s, i, line in sites:
        if re.search(r'addPreferencesFromResource|setPreferencesFromResource', line):
            files.add(s)
    keys = collections.OrderedDict()
    for s in files:
        consts = dict(re.findall(r'(\w+)\s*=\s*"([\w.]+)"\s*;', s.text))
        for m in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*)?(?:[\w.]+\.)?findPreference(?:<([\w.]+)>)?\(\s*(?:"([\w.]+)"|(\w+))\s*\)', s.text):
            key = m.group(3) or consts.get(m.group(4) or '')
            if not key:
                continue
            typ = m.group(1) or m.group(2)
            if not typ:
                head = s.text[:m.start()]
                mm = re.search(r'(?:this\.)?(\w+)\s*=\s*$', head)
                if mm:
                    md = re.search(r'\b([A-Z]\w*(?:Preference|Category|Screen)\w*)\s+' + re.escape(mm.group(1)) + r'\s*[;=]', s.text)
                    if md:
                        typ = md.group(1)
                mm = re.search(r'\b([A-Z]\w*Preference\w*)\s+\w+\s*=\s*$', head)
                if mm:
                    typ = mm.group(1)
            cls = pref_class(typ, s)
            if keys.get(key, 'Preference') == 'Preference':
                keys[key] = cls
    body = ['<?xml version="1.0" encoding="utf-8"?>', '<PreferenceScreen %s>' % ANDROID_NS]
    for k, cls in keys.items():
        if cls.endswith('PreferenceScreen'):
            cls = 'PreferenceScreen'
        title = words(re.sub(r'^(pref|ui)_', '', k))
        if cls.endswith('PreferenceCategory'):
            body.append('    <%s android:key="%s" android:title="%s"/>' % (cls, k, xesc(title)))
        else:
            body.append('    <%s android:key="%s" android:title="%s"%s/>' % (cls, k, xesc(title),
                        ' android:entries="@array/%s_entries" android:entryValues="@array/%s_values"' % ('pref', 'pref') if cls.endswith('ListPreference') else ''))
    if not keys:
        body.append('    <PreferenceCategory android:key="%s_category" android:title="%s"/>' % (name, xesc(words(name))))
    body.append('</PreferenceScreen>')
    return '\n'.join(body) + '\n', keys

# ---------------------------------------------------------------------------------------------
# 8. manifest components
# ---------------------------------------------------------------------------------------------
BASES = {
    'activity': {'Activity', 'AppCompatActivity', 'FragmentActivity', 'ComponentActivity',
                 'PreferenceActivity', 'ListActivity', 'TabActivity'},
    'service': {'Service', 'IntentService', 'JobService', 'WallpaperService', 'JobIntentService',
                'LifecycleService', 'NotificationListenerService', 'AccessibilityService'},
    'receiver': {'BroadcastReceiver', 'AppWidgetProvider'},
    'provider': {'ContentProvider', 'FileProvider'},
    'application': {'Application', 'MultiDexApplication'},
}
def class_decls():
    """top-level classes: fq -> (parent simple/fq, src, abstract)"""
    d = {}
    for s in SRCS:
        if '$' in s.base:
            continue
        m = re.search(r'^(?:public\s+|internal\s+|open\s+|final\s+)*(abstract\s+)?(?:public\s+)?(?:open\s+)?class\s+' + re.escape(s.base) + r'\b[^{]*?(?:extends\s+([\w.]+)|:\s*([\w.]+)\s*\()', s.text, re.M)
        if not m:
            continue
        fq = s.pkg + '.' + s.base
        d[fq] = (m.group(2) or m.group(3), s, bool(m.group(1)))
    return d
DECLS = class_decls()
def kind_of(fq, depth=0):
    if fq not in DECLS or depth > 10:
        return None
    parent, s, _ = DECLS[fq]
    pfq = resolve_fq(parent, s) or parent
    last = parent.split('.')[-1]
    if pfq not in DECLS and not pfq.startswith(('android.', 'androidx.', 'com.google.')):
        alt = [c for c in CLASSES.get(last, []) if c in DECLS and c != fq]
        if len(alt) == 1:
            pfq = alt[0]
    if pfq.startswith(('android.', 'androidx.', 'com.google.')) or pfq not in DECLS:
        if pfq.startswith('android.app.job') or last == 'JobService':
            return 'service'
        for k, names in BASES.items():
            if last in names and (pfq.startswith(('android.', 'androidx.')) or pfq == parent):
                return k
        if pfq not in DECLS and not pfq.startswith(('android.', 'androidx.', 'com.google.')):
            for suf, k in (('Activity', 'activity'), ('WallpaperService', 'service'), ('Receiver', 'receiver')):
                if last.endswith(suf):
                    return k
        return None
    return kind_of(pfq, depth + 1)

def manifest():
    comps = collections.defaultdict(list)
    for fq, (parent, s, abstract) in sorted(DECLS.items()):
        if abstract:
            continue
        k = kind_of(fq)
        last = fq.split('.')[-1]
        ctors = re.findall(r'(?:public|protected|private|internal)?\s*\b' + re.escape(last) + r'\s*\(([^)]*)\)\s*(?:throws[^{]*)?\{', s.text)
        if ctors and not any(c.strip() == '' for c in ctors) and s.path.endswith('.java'):
            continue     # no no-arg constructor: made by the code, not by Android
        if k:
            comps[k].append((fq, s))
    L = ['<?xml version="1.0" encoding="utf-8"?>',
         '<manifest %s' % ANDROID_NS, '    package="%s">' % PKG, '',
         '    <uses-sdk android:minSdkVersion="21" android:targetSdkVersion="34"/>', '']
    perms = ['INTERNET', 'ACCESS_NETWORK_STATE', 'SET_WALLPAPER', 'SET_WALLPAPER_HINTS',
             'READ_EXTERNAL_STORAGE', 'READ_MEDIA_IMAGES', 'READ_MEDIA_VIDEO', 'POST_NOTIFICATIONS',
             'READ_CALENDAR', 'RECEIVE_BOOT_COMPLETED', 'VIBRATE', 'EXPAND_STATUS_BAR',
             'WAKE_LOCK', 'QUERY_ALL_PACKAGES', 'PACKAGE_USAGE_STATS', 'FOREGROUND_SERVICE',
             'BIND_APPWIDGET', 'REQUEST_DELETE_PACKAGES', 'ACCESS_WIFI_STATE', 'CHANGE_WIFI_STATE',
             'BLUETOOTH', 'WRITE_SETTINGS', 'ACCESS_NOTIFICATION_POLICY', 'KILL_BACKGROUND_PROCESSES',
             'GET_PACKAGE_SIZE']
    txt = '\n'.join(s.text for s in SRCS)
    for p in perms:
        L.append('    <uses-permission android:name="android.permission.%s"/>' % p)
    L.append('    <uses-permission android:name="com.android.vending.BILLING"/>')
    L.append('')
    app = [c for c, s in comps.get('application', [])]
    L.append('    <application')
    if app:
        L.append('        android:name="%s"' % app[0])
    L += ['        android:allowBackup="true"', '        android:icon="@mipmap/ic_launcher"',
          '        android:label="@string/app_name"', '        android:supportsRtl="true"',
          '        android:theme="@style/AppTheme">', '']
    L += ['        <activity android:name="com.calvofen.launcher.Launcher"',
          '            android:exported="true"', '            android:launchMode="singleTask"',
          '            android:clearTaskOnLaunch="true"', '            android:stateNotNeeded="true"',
          '            android:resizeableActivity="true"', '            android:screenOrientation="unspecified"',
          '            android:windowSoftInputMode="adjustPan"', '            android:theme="@style/LauncherTheme">',
          '            <intent-filter>', '                <action android:name="android.intent.action.MAIN"/>',
          '                <category android:name="android.intent.category.HOME"/>',
          '                <category android:name="android.intent.category.DEFAULT"/>',
          '                <category android:name="android.intent.category.LAUNCHER"/>',
          '            </intent-filter>', '        </activity>']
    for fq, s in comps.get('activity', []):
        if fq == 'com.calvofen.launcher.Launcher':
            continue
        theme = ''
        if re.search(r'getSupportActionBar\(\)|getActionBar\(\)', s.text) and not re.search(r'setSupportActionBar|setActionBar', s.text):
            theme = ' android:theme="@style/AppTheme.ActionBar"'
        L.append('        <activity android:name="%s" android:exported="false"%s/>' % (fq, theme))
    for fq, s in comps.get('service', []):
        if 'WallpaperService' in DECLS[fq][0] or re.search(r'extends\s+[\w.]*WallpaperService', s.text) or kind_of(fq) == 'service' and 'onCreateEngine' in s.text:
            L += ['        <service android:name="%s"' % fq, '            android:exported="true"',
                  '            android:label="@string/app_name"',
                  '            android:permission="android.permission.BIND_WALLPAPER">',
                  '            <intent-filter>', '                <action android:name="android.service.wallpaper.WallpaperService"/>',
                  '            </intent-filter>',
                  '            <meta-data android:name="android.service.wallpaper" android:resource="@xml/%s"/>' % ('wallpaper_' + snake([x for x in s.pkg.split('.') if x not in ('com', 'lib', 'wallpaper')][0] + '_' + s.base)),
                  '        </service>']
            need[('xml', 'wallpaper_' + snake([x for x in s.pkg.split('.') if x not in ('com', 'lib', 'wallpaper')][0] + '_' + s.base))].append((s, 0, 'wallpaper'))
        elif 'JobService' in DECLS[fq][0]:
            L.append('        <service android:name="%s" android:exported="false" android:permission="android.permission.BIND_JOB_SERVICE"/>' % fq)
        else:
            L.append('        <service android:name="%s" android:exported="false"/>' % fq)
    for fq, s in comps.get('receiver', []):
        acts = []
        if 'AppWidgetProvider' in DECLS[fq][0]:
            acts.append('android.appwidget.action.APPWIDGET_UPDATE')
        if 'BOOT_COMPLETED' in s.text or 'Boot' in fq:
            acts.append('android.intent.action.BOOT_COMPLETED')
        for a in re.findall(r'"((?:com\.calvofen|com\.welrovan|com\.xmodel|com\.sp|com\.nu)[\w.]*)"', s.text):
            if a not in acts and not a.endswith('.'):
                acts.append(a)
        exported = 'true' if acts else 'false'
        if acts:
            L.append('        <receiver android:name="%s" android:exported="%s">' % (fq, exported))
            L.append('            <intent-filter>')
            for a in acts:
                L.append('                <action android:name="%s"/>' % a)
            L.append('            </intent-filter>')
            L.append('        </receiver>')
        else:
            L.append('        <receiver android:name="%s" android:exported="false"/>' % fq)
    for fq, s in comps.get('provider', []):
        auth = PKG + '.grid_control' if fq.endswith('GridCustomizationsProvider') else fq.lower()
        L.append('        <provider android:name="%s"' % fq)
        L.append('            android:authorities="%s"' % auth)
        L.append('            android:exported="true"/>')
    L += ['    </application>', '</manifest>', '']
    return '\n'.join(L), comps

# ---------------------------------------------------------------------------------------------
# 9. main
# ---------------------------------------------------------------------------------------------
def main():
    man, comps = manifest()
    # always-present app resources
    for k in [('string', 'app_name'), ('style', 'AppTheme'), ('style', 'AppTheme.ActionBar'),
              ('style', 'LauncherTheme'), ('mipmap', 'ic_launcher'), ('layout', 'view_stub_placeholder')]:
        need.setdefault(k, [])
    VALUES.setdefault('string', {}).setdefault('app_name', 'Calvofen Launcher')
    for t in ('string', 'array'):   # the table's texts stand also where only hand-written files name them
        for k in VALUES[t]:
            need.setdefault((t, k), [])

    strings, colors, dimens, bools, ints, arrays, styles, ids, attrs = [], [], [], [], [], [], [], [], []
    extra_drawables = []
    pub = []
    for (t, nm), sites in sorted(need.items()):
        if is_lib(t, nm) and t != 'id' and nm not in VALUES.get(t, {}) or (t, nm) in HAND_NAMES:
            continue
        if t == 'string':
            strings.append('    <string name="%s">%s</string>' % (nm, sesc(string_text(nm, string_args(sites, t, nm)))))
        elif t == 'color':
            colors.append('    <color name="%s">%s</color>' % (nm, color_for(nm)))
        elif t == 'dimen':
            dimens.append('    <dimen name="%s">%s</dimen>' % (nm, dimen_for(nm)))
        elif t == 'bool':
            bools.append('    <bool name="%s">%s</bool>' % (nm, bool_for(nm)))
        elif t == 'integer':
            ints.append('    <integer name="%s">%s</integer>' % (nm, int_for(nm)))
        elif t == 'array':
            tag, items = array_def(nm, sites)
            for it in items:
                if it.startswith('@drawable/'):
                    extra_drawables.append(it[10:])
            arrays.append('    <%s name="%s">\n%s\n    </%s>' % (tag, nm, '\n'.join('        <item>%s</item>' % (it if it.startswith('@') or tag == 'integer-array' else sesc(it)) for it in items), tag))
        elif t == 'style':
            parent, items = style_def(nm, sites)
            xmlname = nm
            st = '    <style name="%s"%s>' % (xmlname, ' parent="%s"' % parent if parent else '')
            body = ''.join('\n        <item name="%s">%s</item>' % (k, v) for k, v in items.items())
            styles.append(st + body + ('\n    </style>' if body else '</style>'))
        elif t == 'id':
            ids.append('    <item type="id" name="%s"/>' % nm)
        elif t == 'attr':
            attrs.append('    <attr name="%s" format="%s"/>' % (nm, attr_format(nm, sites)))
        elif t == 'layout':
            write_layout(nm)
        elif t == 'drawable':
            write_drawable(nm, sites)
        elif t == 'anim':
            write_anim(nm)
        elif t == 'mipmap':
            out('mipmap/%s.png' % nm, placeholder_png((0x26, 0xA6, 0x9A)), True)
        elif t == 'menu':
            files = {s for s, i, l in sites}
            items = []
            for s in files:
                for (tt, n2, a, b) in [r for ln in s.lines for r in ref_at(ln)]:
                    if tt == 'id' and n2 not in items and re.search(r'(getItemId|case|findItem)[^;]*' + re.escape(n2), s.text):
                        items.append(n2)
            if not items:
                items = [nm + '_action']
                need[('id', nm + '_action')]
            out('menu/%s.xml' % nm, '<?xml version="1.0" encoding="utf-8"?>\n<menu %s %s>\n%s</menu>\n' % (ANDROID_NS, APP_NS, ''.join(
                '    <item android:id="@+id/%s" android:title="%s" app:showAsAction="ifRoom"/>\n' % (i, xesc(words(i))) for i in items)))
        elif t == 'xml':
            if nm.startswith('wallpaper_'):
                out('xml/%s.xml' % nm, '<?xml version="1.0" encoding="utf-8"?>\n<wallpaper %s android:thumbnail="@mipmap/ic_launcher" android:description="@string/app_name"/>\n' % ANDROID_NS)
            else:
                body, keys = pref_xml(nm, sites)
                out('xml/%s.xml' % nm, body)
                for k, cls in keys.items():
                    if cls.endswith('ListPreference'):
                        need_pref_arrays.add(1)
    if need_pref_arrays:
        for nm, vals in (('pref_entries', ['Option %d' % k for k in range(1, 4)]), ('pref_values', ['%d' % k for k in range(3)])):
            arrays.append('    <string-array name="%s">\n%s\n    </string-array>' % (nm, '\n'.join('        <item>%s</item>' % v for v in vals)))
    for d in sorted(set(extra_drawables)):
        if ('drawable', d) not in need:
            write_drawable(d, [])
    # styleables used by name
    sty_xml = []
    attr_pin = 0x7f040700
    pinned_extra = []
    for sty, at in sorted(STYLEABLES().items()):
        if ('styleable', sty) in HAND_NAMES:
            continue
        sty_xml.append('    <declare-styleable name="%s">' % sty)
        for a, fmt in at:
            if fmt is None or a in [NAMES.get(n) for n in NAMES if (n >> 16) & 0xff == 4]:
                sty_xml.append('        <attr name="%s"/>' % a)
                continue
            if a.startswith('android:'):
                sty_xml.append('        <attr name="%s"/>' % a)
                continue
            if a in LIB['attr']:
                sty_xml.append('        <attr name="%s"/>' % a)
                continue
            sty_xml.append('        <attr name="%s" format="%s"/>' % (a, fmt))
            pinned_extra.append(('attr', a, attr_pin)); attr_pin += 1
        sty_xml.append('    </declare-styleable>')
    # app themes
    styles.append('''    <style name="AppTheme" parent="Theme.MaterialComponents.DayNight.NoActionBar">
        <item name="colorPrimary">@color/app_primary</item>
        <item name="colorPrimaryDark">@color/app_primary_dark</item>
        <item name="colorAccent">@color/app_accent</item>
    </style>''')
    styles = [x for x in styles if '"AppTheme"' not in x or 'parent=' in x and 'NoActionBar' in x]
    styles = [x for x in styles if not re.search(r'name="(AppTheme\.ActionBar|LauncherTheme)"', x)]
    styles.append('''    <style name="AppTheme.ActionBar" parent="Theme.MaterialComponents.DayNight.DarkActionBar">
        <item name="colorPrimary">@color/app_primary</item>
        <item name="colorPrimaryDark">@color/app_primary_dark</item>
        <item name="colorAccent">@color/app_accent</item>
    </style>''')
    styles.append('''    <style name="LauncherTheme" parent="AppTheme">
        <item name="android:windowBackground">@android:color/transparent</item>
        <item name="android:windowShowWallpaper">true</item>
        <item name="android:windowTranslucentStatus">true</item>
        <item name="android:windowTranslucentNavigation">true</item>
        <item name="android:colorBackgroundCacheHint">@null</item>
    </style>''')
    colors += ['    <color name="app_primary">#FF3F51B5</color>', '    <color name="app_primary_dark">#FF303F9F</color>',
               '    <color name="app_accent">#FF26A69A</color>']
    # public.xml
    pub_lines = []
    pinned_types = set()
    for n in sorted(NAMES):
        t = TYPE_OF[(n >> 16) & 0xff]
        pub_lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, NAMES[n].replace('.', '_') if t != 'style' else NAMES[n], n))
        pinned_types.add(t)
    for t, a, i in pinned_extra:
        pub_lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, a, i))
    # one entry of every other type present (app or library), at index 0
    present = set(t for (t, nm) in need if not is_lib(t, nm)) | set(LIB)
    present.discard('styleable')
    for t in sorted(present - pinned_types):
        if t not in TYPE_IDS:
            print('WARNING: no type id for', t); continue
        names_t = sorted(set(nm for (tt, nm) in need if tt == t) | LIB.get(t, set()))
        if names_t:
            pub_lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, names_t[0], 0x7f000000 | TYPE_IDS[t] << 16))
    def vfile(items, head=''):
        return '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(items) + '\n</resources>\n'
    out('values/public.xml', vfile(pub_lines))
    out('values/strings.xml', vfile(strings))
    out('values/colors.xml', vfile(colors))
    out('values/dimens.xml', vfile(dimens))
    out('values/bools.xml', vfile(bools))
    out('values/integers.xml', vfile(ints))
    out('values/arrays.xml', vfile(arrays))
    out('values/styles.xml', vfile(styles))
    out('values/ids.xml', vfile(ids))
    out('values/attrs.xml', vfile(attrs + sty_xml))
    # write to disk
    if os.path.isdir(RES):
        for f in glob.glob(RES + '/**/*', recursive=True):
            if os.path.isfile(f) and generated_file(f):
                os.remove(f)
    for rel, data in written.items():
        p = os.path.join(RES, rel)
        if os.path.exists(p):
            continue
        os.makedirs(os.path.dirname(p), exist_ok=True)
        with open(p, 'wb') as f:
            f.write(data if isinstance(data, bytes) else data.encode('utf-8'))
    for d in glob.glob(RES + '/*'):
        if os.path.isdir(d) and not os.listdir(d):
            os.rmdir(d)
    mf = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    if not os.path.exists(mf) or generated_file(mf):    # a hand-written manifest (no mark) stays
        with open(mf, 'w') as f:
            f.write(man.replace('?>\n', '?>\n' + MARK + '\n', 1))
    save_frozen()
    if REPORT:
        report(comps)

def _kept(f):
    try:
        with open(f, 'rb') as fh:
            return b'<!-- keep -->' in fh.read(200)
    except OSError:
        return False

need_pref_arrays = set()

def STYLEABLES():
    res = {}
    for sty, at in styleable_refs.items():
        res[sty] = [(a, f) for a, f in at.items()]
    for sty, lst in VALUES.get('styleable', {}).items():
        res[sty] = lst
    # the hand-written com.midelor.R styleable arrays: same attrs, so a generated R matches it
    for s in midelor_r:
        for m in re.finditer(r'int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}', s.text):
            lst = []
            for v in re.findall(r'\d+', m.group(2)):
                v = int(v)
                if v < 0x7f000000 and v in FW_BY_ID:
                    lst.append(('android:' + FW_BY_ID[v], None))
                elif v in NAMES:
                    lst.append((NAMES[v], None))
            res.setdefault(m.group(1), lst)
    return res

def report(comps):
    c = collections.Counter(TYPE_OF[(n >> 16) & 0xff] for n in NAMES)
    print('numeric ids pinned:', sum(c.values()), dict(c))
    print('named refs:', len(named), ' app resources written:', len(written))
    print('layouts with views:', sum(1 for l in layout_views if layout_views[l]))
    print('ids with no layout found:', len(orphans))
    print('custom views whose own children were placed:', len(placed_children), ' not placed (class not in any layout yet):', sorted(set(self_children) - placed_children))
    print('components:', {k: len(v) for k, v in comps.items()})
    if dropped_views:
        print('views dropped (root is not a ViewGroup):', dropped_views)

if __name__ == '__main__':
    main()
