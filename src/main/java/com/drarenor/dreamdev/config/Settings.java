package com.drarenor.dreamdev.config;

public class Settings {

//  Status APP
//  OFF = Feature Nonaktif and Options Disabled.
//  ON = Feature Aktif and Options Enabled.

//  KETERANGAN KODE
//  APPLOVIN-D : Untuk Menampilkan ADS Applovin Discoveri dari Mediation Menu
//  APPLOVIN-M : Untuk Menampilkan ADS Applovin MAX dari Mediation Menu
//  ADMOB : Untuk Menampilkan ADS Admob dari Mediation Menu
//  MOPUB : Untuk Menampilkan ADS MoPub dari Mediation Menu
//  FACEBOOK : Untuk Menampilkan ADS Facebook dari Mediation Menu
//  STARTAPP : Untuk Menampilkan ADS StartApp dari Mediation Menu
//  IRON : Untuk Menampilkan ADS IronSource dari Mediation Menu

//  GENERAL SETTINGS
    public static String ON_OFF_DATA = "1";
    public static String ON_OFF_ADS = "1";
    public static String ON_OFF_WALL = "0";
    public static String RANDOM_LISTVIEW = "0";
    public static String ON_OFF_SKIN = "1";
    public static String ON_OFF_MAPS = "1";
    public static String ON_OFF_MOREAPP = "1";
    public static String URL_SKIN_TOOL = "https://coolbrnd.com/SkinTool/tools/3dskinviewer/index.php?url=";
    public static String MODE_3D_SKIN_VIEW = "1";
        // OFF = File png aja yang muncul atau didownload
        // ON = File png & Preview 3d skin view ios yang muncul atau didownload
//  END GENERAL SETTINGS

// INITIALIZE SDK MEDIATION
    public static String SELECT_ADS = "ADMOB"; // APPLOVIN-D, APPLOVIN-M, ADMOB, MOPUB, FACEBOOK, STARTAPP, IRON
    public static String INITIALIZE_SDK = ""; // UNITYADS, ADMOB, IRON, FACEBOOK, MYTARGET, SMAATO, PANGLE, TAPJOY
    public static String SELECT_BACKUP_ADS = "APPLOVIN-D";
    public static String INITIALIZE_SDK_BACKUP_ADS = "";
    public static boolean CHILD_DIRECT_GDPR = true;
// END INITIALIZE SDK MEDIATION

//  STATUS APP
    public static String STATUS_APP = "0";

//  HIGH PAYING KEYWORDS ADMOB
    public static String HIGH_PAYING_KEYWORD1 = "";
    public static String HIGH_PAYING_KEYWORD2 = "";
    public static String HIGH_PAYING_KEYWORD3 = "";
    public static String HIGH_PAYING_KEYWORD4 = "";
    public static String HIGH_PAYING_KEYWORD5 = "";

//  MAIN ADS SETTINGS
    public static String MAIN_ADS_BANNER = "";
    public static String MAIN_ADS_INTER = "";
    public static String MAIN_ADS_REWARD = "";
    public static int INTERVAL = 1;
    public static int COUNTER;

//  OPENADS (ADMOB ONLY : APP OPEN ADS)
    public static String ADMOB_OPENADS = "";

//  BACKUP ADS SETTINGS
    public static String BACKUP_ADS_BANNER = "";
    public static String BACKUP_ADS_INTER = "qwerty1234";
    public static String BACKUP_ADS_REWARD = "";

// REWARD SETTINGS
    public static String REWARD_MODE = "1";

// LINK REDIRECT FOR ONLINE HOSTING PHP
    public static final String ADS_MOREAPP_ID = "https://drive.google.com/uc?export=download&id=MOREAPP_FILE_ID"; // change to your dcp file link download / your personal google drive share link

// Please Use HTTPS
    public static String LINK_REDIRECT = "";
    public static String URL_DATA_WALL = "https://wall.example/uploads/demo/skinmapwall/wall.json";
    public static String URL_DATA_SKIN = "https://drive.google.com/uc?export=download&id=SKIN_FILE_ID"; // change to your dcp file link download / your personal google drive share link
    public static String URL_DATA_MAP = "https://drive.google.com/uc?export=download&id=MAP_FILE_ID"; // change to your dcp file link download / your personal google drive share link

//  END SETTINGS
}
