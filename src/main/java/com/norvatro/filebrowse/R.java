package com.norvatro.filebrowse;

public final class R {
    public static final class anim {
        public static final int app_alpha_dismiss=0x7f040000;
        public static final int app_alpha_stay=0x7f040001;
        public static final int app_scale_in_from_big=0x7f040002;
        public static final int app_scale_in_from_small=0x7f040003;
        public static final int app_scale_out_to_big=0x7f040004;
        public static final int app_scale_out_to_small=0x7f040005;
        public static final int cycle_7=0x7f040006;
        public static final int layout_wave_scale=0x7f040007;
        public static final int loginout_panel_window_in=0x7f040008;
        public static final int loginout_panel_window_out=0x7f040009;
        public static final int push_up_in_from_bottom=0x7f04000a;
        public static final int push_up_in_from_left=0x7f04000b;
        public static final int push_up_in_from_right=0x7f04000c;
        public static final int push_up_in_from_top=0x7f04000d;
        public static final int push_up_out_to_bottom=0x7f04000e;
        public static final int push_up_out_to_left=0x7f04000f;
        public static final int push_up_out_to_right=0x7f040010;
        public static final int push_up_out_to_top=0x7f040011;
        public static final int shake=0x7f040012;
        public static final int titleimage_push_in_from_left=0x7f040013;
        public static final int tool_popup_enter=0x7f040014;
        public static final int tool_popup_exit=0x7f040015;
        public static final int view_alpha_dissmiss=0x7f040016;
        public static final int view_alpha_show=0x7f040017;
        public static final int wave_scale=0x7f040018;
    }
    public static final class array {
        public static final int fileExtendApp=0x7f060009;
        public static final int fileExtendAudio=0x7f060006;
        public static final int fileExtendDoc=0x7f060007;
        public static final int fileExtendHtml=0x7f06000b;
        public static final int fileExtendImage=0x7f060008;
        public static final int fileExtendPackage=0x7f06000a;
        public static final int fileExtendVideo=0x7f060005;
        public static final int sd_dialog_haspast_menu=0x7f060004;
        public static final int sd_dialog_nopast_menu=0x7f060003;
        public static final int sd_dialog_test_haspast_menu=0x7f060002;
        public static final int sd_dialog_test_nopast_menu=0x7f060001;
        public static final int sd_dialog_test_one_menu=0x7f060000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int all_alpha_white=0x7f050002;
        public static final int black=0x7f050005;
        public static final int blue=0x7f05000d;
        public static final int gray=0x7f050003;
        public static final int green=0x7f050009;
        public static final int half_alpha_gray=0x7f050004;
        public static final int half_alpha_white=0x7f050001;
        public static final int historygray=0x7f05000e;
        public static final int nullcolor=0x7f050006;
        public static final int red=0x7f050008;
        public static final int rightcolor=0x7f05000c;
        public static final int selectcolor=0x7f05000b;
        public static final int subicongray=0x7f05000f;
        public static final int testmaintoptext=0x7f050010;
        public static final int unselectcolor=0x7f05000a;
        public static final int usermessagetext=0x7f050011;
        public static final int white=0x7f050000;
        public static final int yellow=0x7f050007;
    }
    public static final class dimen {
        public static final int add_app_gd_horizontalSpacing=0x7f070006;
        public static final int add_app_gd_padding_bottom=0x7f070003;
        public static final int add_app_gd_padding_left=0x7f070002;
        public static final int add_app_gd_padding_right=0x7f070004;
        public static final int add_app_gd_padding_top=0x7f070001;
        public static final int add_app_gd_verticalSpacing=0x7f070005;
        public static final int add_app_item_icon_height=0x7f070009;
        public static final int add_app_item_icon_width=0x7f070008;
        public static final int add_app_item_lin_padding_bottom=0x7f070007;
        public static final int add_app_title_height=0x7f070000;
        public static final int main_bottom_height=0x7f07000a;
    }
    public static final class drawable {
        public static final int apk_0=0x7f020000;
        public static final int apk_1=0x7f020001;
        public static final int app_icon=0x7f020002;
        public static final int back=0x7f020003;
        public static final int bottom=0x7f020004;
        public static final int doc_0=0x7f020005;
        public static final int doc_1=0x7f020006;
        public static final int doc_selector=0x7f020007;
        public static final int excel=0x7f020008;
        public static final int file=0x7f020009;
        public static final int flash=0x7f02000a;
        public static final int folder_empty_file=0x7f02000b;
        public static final int folder_has_file=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int image_icon=0x7f02000e;
        public static final int media=0x7f02000f;
        public static final int music=0x7f020010;
        public static final int music_0=0x7f020011;
        public static final int music_1=0x7f020012;
        public static final int music_selector=0x7f020013;
        public static final int pack_icon=0x7f020014;
        public static final int pdf=0x7f020015;
        public static final int ppt=0x7f020016;
        public static final int sd_0=0x7f020017;
        public static final int sd_1=0x7f020018;
        public static final int sd_selector=0x7f020019;
        public static final int text=0x7f02001a;
        public static final int top=0x7f02001b;
        public static final int video_0=0x7f02001c;
        public static final int video_1=0x7f02001d;
        public static final int video_selector=0x7f02001e;
        public static final int word=0x7f02001f;
    }
    public static final class id {
        public static final int RelativeLayout_Item=0x7f0a0003;
        public static final int admogo_layout=0x7f0a0000;
        public static final int apk=0x7f0a000e;
        public static final int content=0x7f0a0009;
        public static final int conver=0x7f0a0002;
        public static final int doc=0x7f0a000d;
        public static final int gridview=0x7f0a0001;
        public static final int item_image=0x7f0a0004;
        public static final int item_text=0x7f0a0005;
        public static final int music=0x7f0a000c;
        public static final int pathTv=0x7f0a0007;
        public static final int sd=0x7f0a000a;
        public static final int syncProgress=0x7f0a0008;
        public static final int toolBar=0x7f0a0006;
        public static final int video=0x7f0a000b;
    }
    public static final class layout {
        public static final int content=0x7f030000;
        public static final int doc_content=0x7f030001;
        public static final int item=0x7f030002;
        public static final int main=0x7f030003;
        public static final int music_content=0x7f030004;
        public static final int sd_content=0x7f030005;
        public static final int video_content=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int file_cannot_open=0x7f080001;
        public static final int no_app_for_open=0x7f080002;
        public static final int close_app_dailog_title=0x7f080003;
        public static final int close_app_dailog_content=0x7f080004;
        public static final int close_app_dailog_sure=0x7f080005;
        public static final int close_app_dailog_cancel=0x7f080006;
    }
    public static final class style {
        public static final int AddAppToolPopWindowText=0x7f090000;
        public static final int TestAddPopWindowText=0x7f090001;
    }
}
