package vellelio.tdgame;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int dark_orange=2131099649;
        public static final int dark_red=2131099648;
        public static final int surter=2131099650;
    }
    public static final class drawable {
        public static final int choicelvl=2130837504;
        public static final int finish_game_image=2130837505;
        public static final int hbutton=2130837506;
        public static final int hbutton_normal=2130837507;
        public static final int hbutton_pressed=2130837508;
        public static final int icon=2130837509;
        public static final int loading=2130837510;
        public static final int lock=2130837511;
        public static final int main=2130837512;
        public static final int main_menu_button=2130837513;
        public static final int money=2130837514;
        public static final int next_button=2130837515;
        public static final int restart_button=2130837516;
        public static final int settings=2130837517;
        public static final int unlock=2130837518;
        public static final int upgrade=2130837519;
    }
    public static final class id {
        public static final int HView=2131296296;
        public static final int Level=2131296277;
        public static final int adViewChoiceLvl=2131296263;
        public static final int adViewFinishGame=2131296264;
        public static final int adViewLoading=2131296271;
        public static final int adViewMain=2131296275;
        public static final int butNo=2131296259;
        public static final int butYes=2131296258;
        public static final int but_upgradeDemege=2131296298;
        public static final int but_upgradeExplsionRadius=2131296317;
        public static final int but_upgradeFreezing=2131296308;
        public static final int but_upgradeKreepCost=2131296311;
        public static final int but_upgradeRadius=2131296305;
        public static final int but_upgradeSpeed=2131296302;
        public static final int but_upgradeTowerHP=2131296314;
        public static final int buttonLvlBack=2131296262;
        public static final int buttonSettingsBack=2131296291;
        public static final int container=2131296297;
        public static final int count_upgradeDemage=2131296299;
        public static final int count_upgradeExplsionRadius=2131296316;
        public static final int count_upgradeFreezing=2131296307;
        public static final int count_upgradeKreepCost=2131296310;
        public static final int count_upgradeRadius=2131296304;
        public static final int count_upgradeSpeed=2131296301;
        public static final int count_upgradeTowerHP=2131296313;
        public static final int effectsVolume=2131296289;
        public static final int exit=2131296283;
        public static final int finishCountMoney=2131296267;
        public static final int finishMainMenu=2131296268;
        public static final int finishNext=2131296270;
        public static final int finishRestart=2131296269;
        public static final int finishText1=2131296265;
        public static final int finishText2=2131296266;
        public static final int gameSettings=2131296284;
        public static final int gridViewLevel=2131296261;
        public static final int image_cell=2131296321;
        public static final int imagepart=2131296319;
        public static final int linearLayoutBack=2131296257;
        public static final int loadingProgress=2131296272;
        public static final int loadingTxt=2131296273;
        public static final int mainRelativeLayout=2131296274;
        public static final int menu_settings=2131296323;
        public static final int moneyImg=2131296293;
        public static final int musicVolume=2131296287;
        public static final int radioGroupLevel=2131296276;
        public static final int radio_hard=2131296280;
        public static final int radio_impossible=2131296281;
        public static final int radio_normal=2131296279;
        public static final int radio_simply=2131296278;
        public static final int scrollLevel=2131296260;
        public static final int soundsOnOff=2131296290;
        public static final int start=2131296282;
        public static final int textEffectsVolume=2131296288;
        public static final int textMusicVolume=2131296286;
        public static final int textViewBack=2131296256;
        public static final int text_cell=2131296322;
        public static final int textpart=2131296320;
        public static final int txtCountCoins=2131296292;
        public static final int txt_upgradeDemage=2131296300;
        public static final int txt_upgradeExplsionRadius=2131296318;
        public static final int txt_upgradeFreezing=2131296309;
        public static final int txt_upgradeKreepCost=2131296312;
        public static final int txt_upgradeRadius=2131296306;
        public static final int txt_upgradeSpeed=2131296303;
        public static final int txt_upgradeTowerHP=2131296315;
        public static final int upgradeAnsave=2131296294;
        public static final int upgradeButton=2131296285;
        public static final int upgradeSave=2131296295;
    }
    public static final class layout {
        public static final int activity_back=2130903040;
        public static final int activity_choice_level=2130903041;
        public static final int activity_finish_game=2130903042;
        public static final int activity_loading=2130903043;
        public static final int activity_main=2130903044;
        public static final int activity_settings=2130903045;
        public static final int activity_upgrade=2130903046;
        public static final int cellgrid=2130903047;
        public static final int image_cell=2130903048;
        public static final int table_layout=2130903049;
        public static final int text_cell=2130903050;
    }
    public static final class menu {
        public static final int activity_main=2131230720;
    }
    public static final class raw {
        public static final int count_level=2130968576;
        public static final int effect=2130968577;
        public static final int menumusic=2130968578;
    }
    public static final class string {
        public static final int app_name=2131034112;
        public static final int back_key=2131034118;
        public static final int def_lang=2131034129;
        public static final int lvl_back=2131034117;
        public static final int menu_choice_level=2131034114;
        public static final int menu_exit=2131034116;
        public static final int menu_settings=2131034113;
        public static final int menu_settings_game=2131034115;
        public static final int strNo=2131034120;
        public static final int strYes=2131034119;
        public static final int str_Main_menu=2131034125;
        public static final int str_Next=2131034124;
        public static final int str_Restart=2131034122;
        public static final int str_Resume=2131034123;
        public static final int str_catapult=2131034136;
        public static final int str_cost=2131034130;
        public static final int str_credits=2131034131;
        public static final int str_demage=2131034139;
        public static final int str_erned1=2131034132;
        public static final int str_erned2=2131034133;
        public static final int str_freezing=2131034135;
        public static final int str_gas=2131034138;
        public static final int str_hard=2131034151;
        public static final int str_impossible=2131034152;
        public static final int str_level=2131034153;
        public static final int str_levelGame=2131034142;
        public static final int str_loading=2131034121;
        public static final int str_lose=2131034126;
        public static final int str_lose_txt=2131034144;
        public static final int str_musicVolume=2131034147;
        public static final int str_normal=2131034150;
        public static final int str_original=2131034134;
        public static final int str_radius=2131034141;
        public static final int str_saveAndBack=2131034128;
        public static final int str_simply=2131034149;
        public static final int str_sniper=2131034137;
        public static final int str_soundsOnOff=2131034146;
        public static final int str_speed=2131034140;
        public static final int str_upgradeDemage=2131034155;
        public static final int str_upgradeExplosionRadius=2131034159;
        public static final int str_upgradeFreezing=2131034158;
        public static final int str_upgradeKreepCost=2131034160;
        public static final int str_upgradeRadius=2131034157;
        public static final int str_upgradeSpeed=2131034156;
        public static final int str_upgradeTowerHP=2131034154;
        public static final int str_volumeEffects=2131034148;
        public static final int str_wave=2131034143;
        public static final int str_won=2131034127;
        public static final int str_won_txt=2131034145;
    }
    public static final class style {
        public static final int AppTheme=2131165184;
        public static final int BackStyle=2131165185;
        public static final int HabraTheme=2131165187;
        public static final int HabraThemeButton=2131165188;
        public static final int radioStyle=2131165186;
    }
}
