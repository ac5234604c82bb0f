/*
 * Seeds the custom_target table with fixed preset rows by building literal SQLite INSERT
 * statements and running them on the database handle passed in. Each of the two static methods
 * builds the same 69-name column list, then for each preset assigns a new values string, joins
 * table, columns and values into one statement, and hands it to execSQL before building the next.
 * The methods share nothing and keep no state between calls. The class opens, closes and commits
 * nothing itself, so the caller must supply an open writable database and decides whether the
 * inserts run inside a transaction.
 */
package com.norrotia.sdfree.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Has no fields, and both methods are static. Each call inserts its whole preset set again, so
 * calling a method twice on the same table adds the rows a second time, or makes execSQL throw if
 * the schema rejects them.
 */
public class DBInsert
{
    /**
     * Inserts twelve presets whose names start with nra_, with custom_target_id 1000 through 1011.
     * Their sort positions run from 200 to 300 in multiples of 10, apart from nra_mr_65 at 285, so
     * they all sort after the 10 to 180 range used by insertIntoCustomTarget. Every row here
     * stores a line thickness of 2. The statements run one by one with no transaction of their
     * own: if one fails, execSQL throws, the later presets are never built, and rows already
     * written stay unless the caller rolls back an enclosing transaction.
     */
    public static void insertNRATarget(SQLiteDatabase db)
    {
        // Same table name as in insertIntoCustomTarget; both methods depend on this table having
        // every column named below.
        String table = "custom_target";

        // Add all of the columns to be entered later
        String column = " (custom_target_name, ";
        // The order of these names fixes the order of every VALUES tuple below. Each tuple starts
        // with twelve values: name, id, sort position, width, font size, then the first, last and
        // bullseye numbers, then the top, bottom, left and right numbers.
        column += "custom_target_id, ";
        column += "custom_target_sort_pos, ";
        column += "custom_target_width, ";
        column += "custom_target_font_size, ";
        column += "custom_target_first_number, ";
        column += "custom_target_last_number, ";
        column += "custom_target_bullseye_number, ";
        column += "custom_target_top_number, ";
        column += "custom_target_bottom_number, ";
        column += "custom_target_left_number, ";
        column += "custom_target_right_number, ";
        // Eleven radius columns follow, for rings 1 to 10 and then x; in each tuple they are the
        // thirteenth to twenty-third values.
        column += "custom_target_1_rad, ";
        column += "custom_target_2_rad, ";
        column += "custom_target_3_rad, ";
        column += "custom_target_4_rad, ";
        column += "custom_target_5_rad, ";
        column += "custom_target_6_rad, ";
        column += "custom_target_7_rad, ";
        column += "custom_target_8_rad, ";
        column += "custom_target_9_rad, ";
        column += "custom_target_10_rad, ";
        column += "custom_target_x_rad, ";
        // Eleven show flags in the same ring order as the radii; every preset stores each flag as
        // 0 or 1.
        column += "custom_target_show_1, ";
        column += "custom_target_show_2, ";
        column += "custom_target_show_3, ";
        column += "custom_target_show_4, ";
        column += "custom_target_show_5, ";
        column += "custom_target_show_6, ";
        column += "custom_target_show_7, ";
        column += "custom_target_show_8, ";
        column += "custom_target_show_9, ";
        column += "custom_target_show_10, ";
        column += "custom_target_show_x, ";
        // First of three blocks of eleven color columns, each in ring order 1 to 10 then x; each
        // preset writes a block as one source line of eleven signed integers.
        column += "custom_target_number_color_1, ";
        column += "custom_target_number_color_2, ";
        column += "custom_target_number_color_3, ";
        column += "custom_target_number_color_4, ";
        column += "custom_target_number_color_5, ";
        column += "custom_target_number_color_6, ";
        column += "custom_target_number_color_7, ";
        column += "custom_target_number_color_8, ";
        column += "custom_target_number_color_9, ";
        column += "custom_target_number_color_10, ";
        column += "custom_target_number_color_x, ";
        // Line color block, written as the second line of eleven color values in each preset.
        column += "custom_target_line_color_1, ";
        column += "custom_target_line_color_2, ";
        column += "custom_target_line_color_3, ";
        column += "custom_target_line_color_4, ";
        column += "custom_target_line_color_5, ";
        column += "custom_target_line_color_6, ";
        column += "custom_target_line_color_7, ";
        column += "custom_target_line_color_8, ";
        column += "custom_target_line_color_9, ";
        column += "custom_target_line_color_10, ";
        column += "custom_target_line_color_x, ";
        // Ring color block, written as the third line of eleven color values in each preset.
        column += "custom_target_ring_color_1, ";
        column += "custom_target_ring_color_2, ";
        column += "custom_target_ring_color_3, ";
        column += "custom_target_ring_color_4, ";
        column += "custom_target_ring_color_5, ";
        column += "custom_target_ring_color_6, ";
        column += "custom_target_ring_color_7, ";
        column += "custom_target_ring_color_8, ";
        column += "custom_target_ring_color_9, ";
        column += "custom_target_ring_color_10, ";
        column += "custom_target_ring_color_x, ";
        column += "custom_target_line_thickness, ";
        // The closing parenthesis ends the list at 69 names, and the trailing space lets "VALUES"
        // be appended directly. Each values string must hold exactly 69 entries in this order, or
        // SQLite rejects the statement when execSQL runs it.
        column += "custom_target_background_color) ";

        // nra_sr_1 gives rings 1 to 4 radius 0.0 and show flag 0, so only rings 5 through x have
        // geometry. The radii fall by 38.1 per ring (233.0, 194.9, 156.8 ... 42.5), and the last
        // step to x is 25.4 (42.5 − 17.1). Its first_number 5 and last_number 11 match show_5 as
        // the first set flag and x, the eleventh slot, as the last. Number and line colors give
        // rings 1 to 8 -16777215 and the last three -2864; the ring color block swaps the two at
        // the same split.
        String values = "VALUES" + " ('nra_sr_1', 1000, 200, 533, 8, 5, " +
                "11, 9, 0, 0, 0, 1, 0.0, 0.0, 0.0, 0.0, " +
                "233.0, 194.9, 156.8, 118.7, 80.6, 42.5, 17.1, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, " +
                "2, -2864);";

        // The statement reads INSERT INTO custom_target (...) VALUES (...);. The leading space in
        // column separates the table name from the parenthesis. The name sits inside single quotes
        // in the literal, so a preset name containing a quote would have to be written doubled.
        String query = "INSERT INTO " + table + column + values;
        // execSQL runs just this statement and returns nothing; if it throws, no later preset in
        // this method is inserted.
        db.execSQL(query);

        // nra_sr_21 uses the same layout with smaller rings: radii fall by 25.4 (153.9, 128.5,
        // 103.1, 77.7, 52.3, 26.9), then by 16.9 to 10.0 for x. The first ring with the second
        // color is ring 8, the same as its bullseye_number.
        values = "VALUES" + " ('nra_sr_21', 1001, 210, 533, 6, 5, " +
                "11, 8, 0, 0, 0, 1, 0.0, 0.0, 0.0, 0.0, " +
                "153.9, 128.5, 103.1, 77.7, 52.3, 26.9, 10.0, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, " +
                "2, -2864);";

        // The query string must be rebuilt after values is reassigned; building it earlier would
        // insert the previous preset a second time.
        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_mr_31 steps its radii by 25.4 from 123.8 down to 47.6, then by 12.7 through 34.9 and
        // 22.2 to 9.5 for x. The color split moves to ring 7, matching its bullseye_number 7.
        values = "VALUES" + " ('nra_mr_31', 1002, 220, 533, 6, 5, " +
                "11, 7, 0, 0, 0, 1, 0.0, 0.0, 0.0, 0.0, " +
                "123.8, 98.4, 73.0, 47.6, 34.9, 22.2, 9.5, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "2, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_sr is about twice as wide (1016 against 533). Its radii fall by 76.2 from 469.9 to
        // 88.9, then by 50.8 to 38.1 for x. It sets top, left and right numbers to 1 and bottom to
        // 0.
        values = "VALUES" + " ('nra_sr', 1003, 230, 1016, 8, 5, " +
                "11, 9, 1, 0, 1, 1, 0.0, 0.0, 0.0, 0.0, " +
                "469.9, 393.7, 317.5, 241.3, 165.1, 88.9, 38.1, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, " +
                "2, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_sr_42, width 711, steps its radii by 50.8 from 311.9 to 57.9, then by 33.8 to 24.1
        // for x; its color split is at ring 8, matching bullseye_number 8.
        values = "VALUES" + " ('nra_sr_42', 1004, 240, 711, 8, 5, " +
                "11, 8, 0, 0, 0, 1, 0.0, 0.0, 0.0, 0.0, " +
                "311.9, 261.1, 210.3, 159.5, 108.7, 57.9, 24.1, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, " +
                "2, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_mr_52 steps by 50.8 from 251.3 to 98.9, then by 25.4 through 73.5 and 48.1 to 22.7.
        // It stores last_number 10, while show_x is still 1.
        values = "VALUES" + " ('nra_mr_52', 1005, 250, 533, 8, 5, " +
                "10, 7, 0, 0, 0, 1, 0.0, 0.0, 0.0, 0.0, " +
                "251.3, 200.5, 149.7, 98.9, 73.5, 48.1, 22.7, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "2, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_sr_3 repeats nra_sr's width 1016 and radii. It differs in bullseye_number 8, in
        // setting only top_number, and in starting the second color one ring earlier, at ring 8.
        values = "VALUES" + " ('nra_sr_3', 1006, 260, 1016, 8, 5, " +
                "11, 8, 1, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, " +
                "469.9, 393.7, 317.5, 241.3, 165.1, 88.9, 38.1, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, " +
                "2, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_mr_63, width 889, steps by 76.2 from 379.1 to 150.5, then by 38.1 through 112.4 and
        // 74.3 to 36.2 for x.
        values = "VALUES" + " ('nra_mr_63', 1007, 270, 889, 8, 5, " +
                "11, 7, 0, 0, 0, 1, 0.0, 0.0, 0.0, 0.0, " +
                "379.1, 302.9, 226.7, 150.5, 112.4, 74.3, 36.2, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "2, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_mr, width 1626, steps by 152.4 from 762 to 304.8, then by 76.2 down to 76.2 for x.
        // Here bullseye_number is 6 but rings 1 to 7 carry -16777215 in the number and line
        // blocks.
        values = "VALUES" + " ('nra_mr', 1008, 280, 1626, 8, 5, " +
                "11, 6, 1, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, " +
                "762, 609.6, 457.2, 304.8, 228.6, 152.4, 76.2, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, " +
                "2, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_mr_65, width 940, drops 76.2 from 457.2 to 381, then 63.5 per ring down to 63.5. Its
        // second color starts at ring 6, the same as bullseye_number 6.
        values = "VALUES" + " ('nra_mr_65', 1009, 285, 940, 8, 5, " +
                "11, 6, 1, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, " +
                "457.2, 381, 317.5, 254, 190.5, 127, 63.5, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "2, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_mr_1 copies nra_mr's width and radii and differs in bullseye_number 7 and in a color
        // split at ring 7.
        values = "VALUES" + " ('nra_mr_1', 1010, 290, 1626, 8, 5, " +
                "11, 7, 1, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, " +
                "762, 609.6, 457.2, 304.8, 228.6, 152.4, 76.2, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "2, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_lr, the widest preset here at 1702, gives rings 6 through x radii 1200, 762, 558.8,
        // 381, 254 and 127. It is the last row this method writes.
        values = "VALUES" + " ('nra_lr', 1011, 300, 1702, 8, 5, " +
                "11, 8, 1, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, " +
                "0, 1200, 762, 558.8, 381, 254, 127, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, " +
                "2, -2864);";
        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);
    }

    /**
     * Inserts twenty presets with custom_target_id 0 through 19, each with line thickness 1. Sort
     * position does not follow insertion order: issf_air_rifle_10 (id 17) has 20, which places it
     * between issf_air_pistol_10 at 10 and air_pistol_75 at 30. biathlon (id 14) has 180, after
     * french_200 at 170. Any listing ordered by custom_target_sort_pos therefore differs from id
     * order. Failures behave as in insertNRATarget: the first throwing execSQL stops the rest.
     */
    public static void insertIntoCustomTarget(SQLiteDatabase db)
    {
        // The column list below is the same as insertNRATarget's, name for name. A column added to
        // one list must be added to the other and to every values string in both methods.
        String table = "custom_target";

        // Add all of the columns to be entered later
        String column = " (custom_target_name, ";
        column += "custom_target_id, ";
        column += "custom_target_sort_pos, ";
        column += "custom_target_width, ";
        column += "custom_target_font_size, ";
        column += "custom_target_first_number, ";
        column += "custom_target_last_number, ";
        column += "custom_target_bullseye_number, ";
        column += "custom_target_top_number, ";
        column += "custom_target_bottom_number, ";
        column += "custom_target_left_number, ";
        column += "custom_target_right_number, ";
        column += "custom_target_1_rad, ";
        column += "custom_target_2_rad, ";
        column += "custom_target_3_rad, ";
        column += "custom_target_4_rad, ";
        column += "custom_target_5_rad, ";
        column += "custom_target_6_rad, ";
        column += "custom_target_7_rad, ";
        column += "custom_target_8_rad, ";
        column += "custom_target_9_rad, ";
        column += "custom_target_10_rad, ";
        column += "custom_target_x_rad, ";
        column += "custom_target_show_1, ";
        column += "custom_target_show_2, ";
        column += "custom_target_show_3, ";
        column += "custom_target_show_4, ";
        column += "custom_target_show_5, ";
        column += "custom_target_show_6, ";
        column += "custom_target_show_7, ";
        column += "custom_target_show_8, ";
        column += "custom_target_show_9, ";
        column += "custom_target_show_10, ";
        column += "custom_target_show_x, ";
        column += "custom_target_number_color_1, ";
        column += "custom_target_number_color_2, ";
        column += "custom_target_number_color_3, ";
        column += "custom_target_number_color_4, ";
        column += "custom_target_number_color_5, ";
        column += "custom_target_number_color_6, ";
        column += "custom_target_number_color_7, ";
        column += "custom_target_number_color_8, ";
        column += "custom_target_number_color_9, ";
        column += "custom_target_number_color_10, ";
        column += "custom_target_number_color_x, ";
        column += "custom_target_line_color_1, ";
        column += "custom_target_line_color_2, ";
        column += "custom_target_line_color_3, ";
        column += "custom_target_line_color_4, ";
        column += "custom_target_line_color_5, ";
        column += "custom_target_line_color_6, ";
        column += "custom_target_line_color_7, ";
        column += "custom_target_line_color_8, ";
        column += "custom_target_line_color_9, ";
        column += "custom_target_line_color_10, ";
        column += "custom_target_line_color_x, ";
        column += "custom_target_ring_color_1, ";
        column += "custom_target_ring_color_2, ";
        column += "custom_target_ring_color_3, ";
        column += "custom_target_ring_color_4, ";
        column += "custom_target_ring_color_5, ";
        column += "custom_target_ring_color_6, ";
        column += "custom_target_ring_color_7, ";
        column += "custom_target_ring_color_8, ";
        column += "custom_target_ring_color_9, ";
        column += "custom_target_ring_color_10, ";
        column += "custom_target_ring_color_x, ";
        column += "custom_target_line_thickness, ";
        column += "custom_target_background_color) ";

        // issf_air_pistol_10 sets all four side numbers. Its radii fall by 8.0 from 77.75 to 5.75
        // for ring 10, and x is 2.5. Rings 1 to 8 are shown, which matches first_number 1 and
        // last_number 8.
        String values = "VALUES" + " ('issf_air_pistol_10', 0, 10, 170, 8, 1, " +
                "8, 7, 1, 1, 1, 1, 77.75, 69.75, 61.75, 53.75, " +
                "45.75, 37.75, 29.75, 21.75, 13.75, 5.75, 2.5, " +
                "1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        String query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // air_pistol_75 steps by 6.0 from 57.5 to 3.5. The x radius is 0.0 and show_x is 0, so
        // this preset has no x ring.
        values = "VALUES" + " ('air_pistol_75', 1, 30, 140, 7, 1, " +
                "8, 7, 1, 1, 1, 1, 57.5, 51.5, 45.5, 39.5, " +
                "33.5, 27.5, 21.5, 15.5, 9.5, 3.5, 0.0, " +
                "1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // issf_pistol_25_50 steps by 25.0 from 250.0 to 25.0, and x is 12.5, half of ring 10. Show
        // flags cover rings 1 to 9, matching last_number 9.
        values = "VALUES" + " ('issf_pistol_25_50', 2, 40, 500, 9, 1, " +
                "9, 7, 1, 1, 1, 1, 250.0, 225.0, 200.0, 175.0, " +
                "150.0, 125.0, 100.0, 75.0, 50.0, 25.0, 12.5, " +
                "1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // issf_rapid_pistol_25 zeroes rings 1 to 4 and steps by 40.0 from 250.0 to 50.0, with x at
        // 25.0. It shows rings 5 to 9, matching first 5 and last 9. The number and line blocks
        // split at ring 5, while the ring color block uses -16777215 for all eleven slots.
        values = "VALUES" + " ('issf_rapid_pistol_25', 3, 50, 500, 10, 5, " +
                "9, 5, 1, 1, 0, 0, 0.0, 0.0, 0.0, 0.0, " +
                "250.0, 210.0, 170.0, 130.0, 90.0, 50.0, 25.0, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 0, 0, " +
                "-16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_b2 zeroes rings 1 to 3 and starts at ring 4 with radius 93.0, narrowing unevenly to
        // 11.0 for ring 10. The x radius is 0.0 and show_x is 0; only left_number is set.
        values = "VALUES" + " ('nra_b2', 4, 60, 267, 6, 4, " +
                "9, 7, 0, 0, 1, 0, 0.0, 0.0, 0.0, 93.0, " +
                "70.5, 52.5, 39.0, 28.0, 19.5, 11.0, 0.0, " +
                "0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_b3 zeroes rings 1 to 5, including the 0.0 in the fifth radius slot on the next line.
        // It shows rings 6 through x, with radii from 105.5 to 11.0, and stores bullseye_number
        // 10.
        values = "VALUES" + " ('nra_b3', 5, 70, 267, 6, 6, " +
                "9, 10, 0, 0, 1, 0, 0.0, 0.0, 0.0, 0.0, " +
                "0.0, 105.5, 77.5, 56.5, 39.0, 23.0, 11.0, " +
                "0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_b4 follows nra_b2's layout with larger rings: 112.0 at ring 4 down to 14.0 at ring
        // 10, and no x.
        values = "VALUES" + " ('nra_b4', 6, 80, 267, 6, 4, " +
                "9, 7, 0, 0, 1, 0, 0.0, 0.0, 0.0, 112.0, " +
                "85.0, 63.5, 47.5, 34.5, 23.5, 14.0, 0.0, " +
                "0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_b5 follows nra_b3's layout, with 128.0 at ring 6 down to 14.0 for x. Unlike nra_b3,
        // its colors switch at ring 7.
        values = "VALUES" + " ('nra_b5', 7, 90, 267, 6, 6, " +
                "9, 10, 0, 0, 1, 0, 0.0, 0.0, 0.0, 0.0, " +
                "0.0, 128.0, 94.5, 69.0, 48.0, 28.5, 14.0, " +
                "0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_b6 and nra_b8 below share width 533, every radius from 250.0 to 21.5, and all three
        // color blocks. They differ in name, id, sort position and last_number, which is 8 here
        // and 9 there.
        values = "VALUES" + " ('nra_b6', 8, 100, 533, 6, 5, " +
                "8, 10, 0, 0, 1, 1, 0.0, 0.0, 0.0, 0.0, " +
                "250.0, 188.0, 139.7, 101.6, 70.4, 42.7, 21.5, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_b8: see nra_b6 above; last_number is 9.
        values = "VALUES" + " ('nra_b8', 9, 110, 533, 6, 5, " +
                "9, 10, 0, 0, 1, 1, 0.0, 0.0, 0.0, 0.0, " +
                "250.0, 188.0, 139.7, 101.6, 70.4, 42.7, 21.5, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_b16, width 267, runs from 122.5 to 8.0 over rings 5 to 10. Its x radius is 0.0 and
        // show_x is 0.
        values = "VALUES" + " ('nra_b16', 10, 120, 267, 6, 5, " +
                "7, 10, 0, 0, 1, 0, 0.0, 0.0, 0.0, 0.0, " +
                "122.5, 91.5, 67.5, 48.0, 32.5, 18.5, 8.0, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";
        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_sr_200 reuses the radii of nra_sr in insertNRATarget (469.9 stepping 76.2) with
        // width 1000 instead of 1016. It sets top and bottom numbers rather than sides.
        values = "VALUES" + " ('nra_sr_200', 11, 130, 1000, 8, 5, " +
                "8, 9, 1, 1, 0, 0, 0.0, 0.0, 0.0, 0.0, " +
                "469.9, 393.7, 317.5, 241.3, 165.1, 88.9, 38.1, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_sr_300 keeps the same radii and width 1000. It stores first 5, last 10 and bullseye
        // 11, sets only left_number, and starts the second color at ring 8.
        values = "VALUES" + " ('nra_sr_300', 12, 140, 1000, 8, 5, " +
                "10, 11, 0, 0, 1, 0, 0.0, 0.0, 0.0, 0.0, " +
                "469.9, 393.7, 317.5, 241.3, 165.1, 88.9, 38.1, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // nra_sr_600 matches nra_mr's radii (762.0 down to 76.2, with decimals written out) at
        // width 1600.
        values = "VALUES" + " ('nra_sr_600', 13, 150, 1600, 8, 5, " +
                "10, 7, 0, 0, 1, 0, 0.0, 0.0, 0.0, 0.0, " +
                "762.0, 609.6, 457.2, 304.8, 228.6, 152.4, 76.2, " +
                "0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // biathlon sets every show flag to 0 and gives radius only to rings 8 to x: 57.5, 55.0,
        // 22.5 and 20.0. The number and line blocks are all -2864, and the ring block is all
        // -16777215.
        values = "VALUES" + " ('biathlon', 14, 180, 150, 8, 9, " +
                "10, 8, 0, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, " +
                "0.0, 0.0, 0.0, 57.5, 55.0, 22.5, 20.0, " +
                "0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // french_100 steps by 30.0 from 300.0 to 30.0, with x at 0.0 and hidden. Its font size of
        // 12 is the largest of any preset.
        values = "VALUES" + " ('french_100', 15, 160, 660, 12, 1, " +
                "9, 7, 1, 1, 1, 1, 300.0, 270.0, 240.0, 210.0, " +
                "180.0, 150.0, 120.0, 90.0, 60.0, 30.0, 0.0, " +
                "1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // french_200 repeats french_100 in every column except name, id and sort position.
        values = "VALUES" + " ('french_200', 16, 170, 660, 12, 1, " +
                "9, 7, 1, 1, 1, 1, 300.0, 270.0, 240.0, 210.0, " +
                "180.0, 150.0, 120.0, 90.0, 60.0, 30.0, 0.0, " +
                "1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // issf_air_rifle_10 is the narrowest preset, at width 50. Radii fall by 2.5 from 22.75 to
        // 0.25, and x is 0.0. In its color blocks, ring 10 holds -2864 in the number and line
        // blocks and -16777215 in the ring block, and x holds -16777215 in all three.
        values = "VALUES" + " ('issf_air_rifle_10', 17, 20, 50, 6, 1, " +
                "8, 4, 1, 1, 1, 1, 22.75, 20.25, 17.75, 15.25, " +
                "12.75, 10.25, 7.75, 5.25, 2.75, 0.25, 0.0, " +
                "1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, " +
                "-16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, " +
                "-16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -16777215, " +
                "-2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // issf_rifle_50 steps by 8.0 from 77.2 to 5.2, and x is 2.6, half of ring 10. The second
        // color starts at ring 4, matching bullseye_number 4.
        values = "VALUES" + " ('issf_rifle_50', 18, 55, 170, 6, 1, " +
                "8, 4, 1, 1, 1, 1, 77.2, 69.2, 61.2, 53.2, " +
                "45.2, 37.2, 29.2, 21.2, 13.2, 5.2, 2.6, " +
                "1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, " +
                "-16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, " +
                "-16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, " +
                "1, -2864);";

        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);

        // prone_25yd gives rings 1 to 4 the same radius of 30.5, then 24.75 down to 6.45, with x
        // at 0.5. It shows only rings 6 and 8, matching first 6 and last 8, and its line block is
        // all -2864.
        values = "VALUES" + " ('prone_25yd', 19, 125, 60, 6, 6, " +
                "8, 5, 1, 1, 1, 1, 30.5, 30.5, 30.5, 30.5, " +
                "24.75, 21.1, 17.45, 13.75, 10.1, 6.45, 0.5, " +
                "0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, " +
                "-16777215, -16777215, -16777215, -16777215, -2864, -2864, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, -2864, " +
                "-2864, -2864, -2864, -2864, -16777215, -16777215, -16777215, -16777215, -16777215, -16777215, -2864, " +
                "1, -2864);";

        // Last insert: prone_25yd has the highest id in this method (19), while its sort position
        // 125 falls between nra_b16 at 120 and nra_sr_200 at 130.
        query = "INSERT INTO " + table + column + values;
        db.execSQL(query);
    }
}
