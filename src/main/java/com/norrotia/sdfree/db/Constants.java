/*
 * Defines the SQLite table and column names as shared string constants, so the schema, the inserts
 * and the queries spell each name the same way. DiaryData builds its session, round and shot
 * tables from these names, and DB reads and writes those tables through them. All three tables use
 * the inherited _ID as primary key, and SESSION_ID and ROUND_ID are the columns that point from a
 * round to its session and from a shot to its round. Several constants in different groups hold
 * the same string, so a query joining such tables must qualify those columns with the table name.
 */
package com.norrotia.sdfree.db;

import android.provider.BaseColumns;

/**
 * Extending BaseColumns brings in _ID (the "_id" column) and _COUNT. As interface fields, all
 * constants here are implicitly public static final, so any class can read them as Constants.NAME
 * or by implementing the interface.
 */
public interface Constants extends BaseColumns {

    //USER TABLE
    String USER_TABLE_NAME = "user";
    String USER_ID = "user_id";

    //SESSION TABLE
    String SESSION_TABLE_NAME = "session";
    /**
     * In the round table this column holds the owning session's _ID. The session table's own key
     * is _ID, not this column, so the delete_session trigger matches round.session_id against the
     * deleted session's _id.
     */
    String SESSION_ID = "session_id";
    /**
     * These three hold the same strings as USER_ID, POSITION_ID and RULE_ID, so a session column
     * and the key it refers to share one name, and a join on them needs table-qualified names.
     */
    String SESSION_USER_ID = "user_id";
    String SESSION_POSITION_ID = "position_id";
    String SESSION_RULE_ID = "rule_id";

    //POSITION TABLE
    String POSITION_TABLE_NAME = "position";
    String POSITION_ID = "position_id";
    String POSITION_NAME = "position_name";

    //RULE TABLE
    String RULE_TABLE_NAME = "rule";
    String RULE_ID = "rule_id";
    String RULE_NAME = "rule_name";

    //ROUND TABLE
    String ROUND_TABLE_NAME = "round";
    String ROUND_ID = "round_id";
    /**
     * The column is named "num". DB.addRound writes the caller's round number here, and
     * getRounds(Cursor) reads it back as the third column.
     */
    String ROUND_NUM = "num";
    /**
     * ROUND_TYPE has the same value as ROUND_TYPE_TABLE_NAME, so "round_type" names both a column
     * and a table.
     */
    String ROUND_TYPE = "round_type";
    String ROUND_POSITION = "round_position";
    String ROUND_TARGET = "round_target";

    //ROUND TYPE
    String ROUND_TYPE_TABLE_NAME = "round_type";
    String ROUND_TYPE_ID = "round_type_id";
    String ROUND_TYPE_NAME = "round_type_name";

    //SHOT
    String SHOT_TABLE_NAME = "shot";
    /**
     * X and Y are the shot table's coordinate columns, created as REAL NOT NULL, so every shot
     * insert has to supply both.
     */
    String X = "x";
    String Y = "y";
    String RADIUS = "radius";
    /**
     * TYPE and TARGET repeat the values of TYPE_TABLE_NAME and TARGET_TABLE_NAME.
     */
    String TYPE = "type";
    String TARGET = "target";
    /**
     * These values are camelCase, unlike most names here. SQLite compares column names without
     * regard to case, so "useFractional" and "usefractional" would name the same column.
     */
    String USE_FRACTIONAL = "useFractional";
    String USE_FRACTIONAL_SHOW = "useFractionalShow";

    //TARGET
    String TARGET_TABLE_NAME = "target";
    String TARGET_ID = "target_id";
    /**
     * TARGET_NAME_EN and TARGET_NAME_SE share their values with TYPE_NAME_EN and TYPE_NAME_SE.
     */
    String TARGET_NAME_EN = "name_en";
    String TARGET_NAME_SE = "name_se";

    //TYPE
    String TYPE_TABLE_NAME = "type";
    String TYPE_ID = "type_id";
    String TYPE_NAME_EN = "name_en";
    String TYPE_NAME_SE = "name_se";
    String TYPE_NAME_FR = "name_fr";
    String TYPE_NAME_DE = "name_de";

    //LOCATION
    String LOCATION_TABLE_NAME = "location";
    String LOCATION_ID = "location_id";
    /**
     * LOCATION_NAME and CALIBER_NAME are both "name", and the weapon and ammo groups likewise
     * share "brand", "model" and "note".
     */
    String LOCATION_NAME = "name";
    String LOCATION_LON = "lon";
    String LOCATION_LAT = "lat";

    //CALIBER
    String CALIBER_TABLE_NAME = "caliber";
    String CALIBER_ID = "caliber_id";
    String CALIBER_NAME = "name";

    //WEAPON
    String WEAPON_TABLE_NAME = "weapon";
    String WEAPON_ID = "weapon_id";
    String WEAPON_BRAND = "brand";
    String WEAPON_MODEL = "model";
    String WEAPON_NOTE = "note";

    //AMMO
    String AMMO_TABLE_NAME = "ammo";
    String AMMO_ID = "ammo_id";
    String AMMO_BRAND = "brand";
    String AMMO_MODEL = "model";
    String AMMO_NOTE = "note";

    //SHOOT PARAMS
    String WEATHER = "weather";
    String WIND = "wind";
    String TEMP = "temp";
    String BARO = "baro";
    String CASE_MANUF = "case_manuf";
    String CASE_NUM_TIMES = "case_num_times";
    String PRIMER = "primer";
    String POWDER_MANUF = "powder_manuf";
    String POWDER_TYPE = "powder_type";
    String POWDER_WEIGHT = "powder_weight";
    String BULLET_MANUF = "bullet_manuf";
    String BULLET_TYPE = "bullet_type";
    String BULLET_WEIGHT = "bullet_weight";
    String OVERALL_LENGTH = "overall_length";
    String COMMENT = "comment";

    //SPARE
    String SPARE_1 = "spare_1";
    String SPARE_2 = "spare_2";
    String SPARE_3 = "spare_3";
    String SPARE_4 = "spare_4";

    /**
     * Each of these four equals the table-name constant of its group; for example, LOCATION and
     * LOCATION_TABLE_NAME are both "location".
     */
    String LOCATION = "location";
    String WEAPON = "weapon";
    String AMMO = "ammo";
    String CALIBER = "caliber";



    //DISCIPLINE TABLE
    String DISCIPLINE_TABLE_NAME = "discipline";
    String DISCIPLINE_ID = "discipline_id";
    String DISCIPLINE_NAME = "discipline_name";

    // CUSTOM_TARGET
    String CUSTOM_TARGET_TABLE_NAME = "custom_target";
    String CUSTOM_TARGET_ID = "custom_target_id";
    String CUSTOM_TARGET_NAME = "custom_target_name";
    String CUSTOM_TARGET_VISIBLE = "custom_target_visible";
    String CUSTOM_TARGET_SORT_POS = "custom_target_sort_pos";

    /**
     * Radius, line color, ring color, number color and show keys each come as eleven constants: an
     * X entry first, then 1 to 10, with the same suffixes in every group.
     */
    String CUSTOM_TARGET_X_RAD = "custom_target_x_rad";

    String CUSTOM_TARGET_1_RAD = "custom_target_1_rad";
    String CUSTOM_TARGET_2_RAD = "custom_target_2_rad";
    String CUSTOM_TARGET_3_RAD = "custom_target_3_rad";
    String CUSTOM_TARGET_4_RAD = "custom_target_4_rad";
    String CUSTOM_TARGET_5_RAD = "custom_target_5_rad";
    String CUSTOM_TARGET_6_RAD = "custom_target_6_rad";
    String CUSTOM_TARGET_7_RAD = "custom_target_7_rad";
    String CUSTOM_TARGET_8_RAD = "custom_target_8_rad";
    String CUSTOM_TARGET_9_RAD = "custom_target_9_rad";
    String CUSTOM_TARGET_10_RAD = "custom_target_10_rad";

    String CUSTOM_TARGET_LINE_COLOR_X = "custom_target_line_color_x";
    String CUSTOM_TARGET_LINE_COLOR_1 = "custom_target_line_color_1";
    String CUSTOM_TARGET_LINE_COLOR_2 = "custom_target_line_color_2";
    String CUSTOM_TARGET_LINE_COLOR_3 = "custom_target_line_color_3";
    String CUSTOM_TARGET_LINE_COLOR_4 = "custom_target_line_color_4";
    String CUSTOM_TARGET_LINE_COLOR_5 = "custom_target_line_color_5";
    String CUSTOM_TARGET_LINE_COLOR_6 = "custom_target_line_color_6";
    String CUSTOM_TARGET_LINE_COLOR_7 = "custom_target_line_color_7";
    String CUSTOM_TARGET_LINE_COLOR_8 = "custom_target_line_color_8";
    String CUSTOM_TARGET_LINE_COLOR_9 = "custom_target_line_color_9";
    String CUSTOM_TARGET_LINE_COLOR_10 = "custom_target_line_color_10";

    String CUSTOM_TARGET_RING_COLOR_X = "custom_target_ring_color_x";
    String CUSTOM_TARGET_RING_COLOR_1 = "custom_target_ring_color_1";
    String CUSTOM_TARGET_RING_COLOR_2 = "custom_target_ring_color_2";
    String CUSTOM_TARGET_RING_COLOR_3 = "custom_target_ring_color_3";
    String CUSTOM_TARGET_RING_COLOR_4 = "custom_target_ring_color_4";
    String CUSTOM_TARGET_RING_COLOR_5 = "custom_target_ring_color_5";
    String CUSTOM_TARGET_RING_COLOR_6 = "custom_target_ring_color_6";
    String CUSTOM_TARGET_RING_COLOR_7 = "custom_target_ring_color_7";
    String CUSTOM_TARGET_RING_COLOR_8 = "custom_target_ring_color_8";
    String CUSTOM_TARGET_RING_COLOR_9 = "custom_target_ring_color_9";
    String CUSTOM_TARGET_RING_COLOR_10 = "custom_target_ring_color_10";

    String CUSTOM_TARGET_NUMBER_COLOR_X = "custom_target_number_color_x";
    String CUSTOM_TARGET_NUMBER_COLOR_1 = "custom_target_number_color_1";
    String CUSTOM_TARGET_NUMBER_COLOR_2 = "custom_target_number_color_2";
    String CUSTOM_TARGET_NUMBER_COLOR_3 = "custom_target_number_color_3";
    String CUSTOM_TARGET_NUMBER_COLOR_4 = "custom_target_number_color_4";
    String CUSTOM_TARGET_NUMBER_COLOR_5 = "custom_target_number_color_5";
    String CUSTOM_TARGET_NUMBER_COLOR_6 = "custom_target_number_color_6";
    String CUSTOM_TARGET_NUMBER_COLOR_7 = "custom_target_number_color_7";
    String CUSTOM_TARGET_NUMBER_COLOR_8 = "custom_target_number_color_8";
    String CUSTOM_TARGET_NUMBER_COLOR_9 = "custom_target_number_color_9";
    String CUSTOM_TARGET_NUMBER_COLOR_10 = "custom_target_number_color_10";

    /**
     * The values of these keys drop the word number; for example, CUSTOM_TARGET_SHOW_NUMBER_3 is
     * "custom_target_show_3".
     */
    String CUSTOM_TARGET_SHOW_NUMBER_X = "custom_target_show_x";
    String CUSTOM_TARGET_SHOW_NUMBER_1 = "custom_target_show_1";
    String CUSTOM_TARGET_SHOW_NUMBER_2 = "custom_target_show_2";
    String CUSTOM_TARGET_SHOW_NUMBER_3 = "custom_target_show_3";
    String CUSTOM_TARGET_SHOW_NUMBER_4 = "custom_target_show_4";
    String CUSTOM_TARGET_SHOW_NUMBER_5 = "custom_target_show_5";
    String CUSTOM_TARGET_SHOW_NUMBER_6 = "custom_target_show_6";
    String CUSTOM_TARGET_SHOW_NUMBER_7 = "custom_target_show_7";
    String CUSTOM_TARGET_SHOW_NUMBER_8 = "custom_target_show_8";
    String CUSTOM_TARGET_SHOW_NUMBER_9 = "custom_target_show_9";
    String CUSTOM_TARGET_SHOW_NUMBER_10 = "custom_target_show_10";

    /**
     * The values of these keys are also shorter than their names; for example,
     * CUSTOM_TARGET_FIRST_NUMBER_TO_SHOW is "custom_target_first_number".
     */
    String CUSTOM_TARGET_FIRST_NUMBER_TO_SHOW = "custom_target_first_number";
    String CUSTOM_TARGET_LAST_NUMBER_TO_SHOW = "custom_target_last_number";
    String CUSTOM_TARGET_BULLSEYE_FROM_NUMBER = "custom_target_bullseye_number";
    String CUSTOM_TARGET_LINE_THICKNESS = "custom_target_line_thickness";
    String CUSTOM_TARGET_FONT_SIZE = "custom_target_font_size";
    String CUSTOM_TARGET_BACKGROUND_COLOR = "custom_target_background_color";
    String CUSTOM_TARGET_SHOW_BOTTOM_NUMBER = "custom_target_bottom_number";
    String CUSTOM_TARGET_SHOW_TOP_NUMBER = "custom_target_top_number";
    String CUSTOM_TARGET_SHOW_LEFT_NUMBER = "custom_target_left_number";
    String CUSTOM_TARGET_SHOW_RIGHT_NUMBER = "custom_target_right_number";
    String CUSTOM_TARGET_WIDTH = "custom_target_width";

    String IS_TESTSERIE = "isTestSerie";

    /**
     * START_TIME and END_TIME are the session table's columns, both created as DATE NOT NULL. DB
     * lists sessions by START_TIME descending and stores the start time as END_TIME when no end
     * time is given.
     */
    String START_TIME  = "startTime";
    String END_TIME = "endTime";
    String USER_NOTE = "userNote";

    String FIRST_NAME = "firstName";
    String LAST_NAME = "lastName";
    String SCORE = "score";
    String POSITIVE = "positive";
    String NEGATIVE = "negative";

}
