/*
 * Turns message keys into user-visible text in one of six languages, reading the stored language
 * preference again on every lookup. Callers get the single shared instance through getInstance and
 * then call one of two get overloads. The int overload resolves the numbered message constants
 * through a switch. The String overload resolves mode, position, round and target-name keys
 * through a chain of string comparisons. Both overloads first turn the preference code into a
 * column index and then read that column from a six-entry array; an unmatched int key yields "-",
 * and an unmatched String key is returned as given.
 */
package com.norrotia.sdfree.util;

import android.content.Context;

import com.norrotia.sdfree.preferences.Prefs;

/**
 * Holds every text as a private String array in which each position stands for a language: 0 for
 * the default text, and 1 to 5 for the codes "se", "fr", "de", "es" and "pt" in that order. The
 * arrays are not static, so they belong to the one instance that getInstance hands out.
 */
public class Translations {
	
	/**
	 * Numeric message keys for get(Context, int). They run from 0 to 49 without gaps, but only the
	 * switch ties each one to its array, so a number is not an index into anything. A new message
	 * needs a constant here, a six-entry array below and a matching case, or the lookup falls back
	 * to "-".
	 */
	public static final int QUIT = 0;
	public static final int YES = 1;
	public static final int NO = 2;  
	public static final int SERIES = 3;
	public static final int TOTAL = 4;
	public static final int FRACTIONAL_SCORE = 5;
	public static final int FINE = 6;
	public static final int ADJUSTMENT = 7;
	public static final int REMOVE_SHOT = 8;
	public static final int DIARY_RESULT = 9;  
	public static final int SESSION_RESULT = 10;
	public static final int RESULT_BY = 11;
	public static final int NO_EMAIL_CLIENT = 12;
	public static final int TOTAL_POINT = 13;
	/**
	 * ALL and ALL_STRING both read ALL_TRANS, one through the numeric overload and one through the
	 * String overload.
	 */
	public static final int ALL = 14;
	public static final int MUST_CHOOSE_CALIBER = 15;
	public static final int REMOVE_WEAPON = 16;
	public static final int REMOVE_AMMUNITION = 17;	
	public static final int UPDATE_WEAPON = 18;
	public static final int ADD_WEAPON = 19;
	public static final int UPDATE_AMMUNITION = 20;
	public static final int ADD_AMMUNITION = 21;
	public static final int EXPORT_WARNING = 22;
	public static final int IMPORT_WARNING = 23;
	public static final int SPREAD_ANALYSIS = 24;
	public static final int HOLE_COUNT = 25;
	public static final int MAX_SPREAD = 26;
	public static final int GROUP_WIDTH = 27;
	public static final int GROUP_HEIGHT = 28;
	public static final int CENTRE_X_OFFSET = 29;
	public static final int CENTRE_Y_OFFSET = 30;
	public static final int PHOTO_SAVED_IN = 31;
	public static final int OK = 32;
	public static final int CANCEL = 33;
	public static final int ENJOY_APP = 34;
	public static final int RATE_SD = 35;
	public static final int REMIND_LATER = 36;
	public static final int NO_THANKS = 37;
	public static final int NOTES = 38;
	public static final int AMMUNITION = 39;  
	public static final int WEAPON = 40;
	public static final int TYPE = 41;
	public static final int SESSION = 42;
	public static final int ADD_USER = 43;
	public static final int UPDATE_USER = 44;
	public static final int FIRST_NAME = 45;
	public static final int LAST_NAME = 46;
	public static final int USERS = 47;
	public static final int ADD_TARGET = 48;
	public static final int REMOVE_PHOTOS = 49;
	
	/**
	 * String keys for get(Context, String); the constant's value is what must be passed in.
	 * Matching uses equals, so it is exact and case-sensitive: "slow" comes back unchanged rather
	 * than translated.
	 */
	public static final String SLOW = "SLOW";
	public static final String RAPID = "RAPID";
	public static final String TIMED = "TIMED";
		
	/**
	 * Position keys, matched the same way. With the language code "fr", STANDING comes back as
	 * "debout", while SEATED comes back in the default wording because that column repeats it.
	 */
	public static final String STANDING = "STANDING";
	public static final String KNEELING = "KNEELING";
	public static final String PRONE = "PRONE";
	public static final String SEATED = "SEATED";
	public static final String ALL_STRING = "ALL";
	
	/**
	 * Keys for the two round kinds, resolved through the String overload like the keys above.
	 */
	public static final String QUALIFYING = "QUALIFYING";
	public static final String FINAL = "FINAL";
	
	/**
	 * Texts for the numeric keys, one array per constant. Every array has exactly six entries. A
	 * shorter one would throw ArrayIndexOutOfBoundsException as soon as a language with a higher
	 * index reads it, so any added text must fill all six slots, even if some repeat the default
	 * wording.
	 */
	private String[] QUIT_TRANS = {"Do you want to quit Shooters diary?", "Vill du avsluta skyttedagboken?", "Voulez vous quitter Shooters Diary?", "Wollen Sie das Schützentagebuch wirklich beenden", "¿Desea salir de Shooters Diary?", "Você deseja encerrar o Diário do Atirador?"};
	private String[] YES_TRANS = {"Yes", "Ja", "Oui", "Ja", "Sí", "Sim"};
	private String[] NO_TRANS = {"No", "Nej", "Non", "Nein", "No", "Não"};  
	private String[] SERIES_TRANS = {"Series", "Serie", "Tour", "Serie", "Serie", "Série"}; 
	private String[] TOTAL_TRANS = {"Total", "Totalt", "Totale", "Total", "Total", "Total"};
	private String[] FRACTIONAL_SCORE_TRANS = {"Decimal score", "Decimalpoäng", "Score décimal", "Zehntelwertung", "Puntuación decimal", "Pontuação decimal"};
	private String[] FINE_TRANS = {"Fine", "Fin", "Réglage", "Fein-", "Afinar", "Fino"};
	private String[] ADJUSTMENT_TRANS = {"Adjustment", "justering", "Fin", "einstellung", "Ajuste", "Ajuste"};
	private String[] REMOVE_SHOT_TRANS = {"Do you want to remove shot number", "Vill du ta bort skott nr", "Voulez vous supprimer le numéro du tir", "Wollen Sie die Schussnummern entfernen", "¿Desea borrar el número de disparo?", "Você deseja remover o disparo número"};
	private String[] DIARY_RESULT_TRANS = {"Shooters Diary Score", "Shooters Diary Resultat", "Shooters Diary Résultat", "Schützentagebuch Ergebnisse", "Puntuación Shooters Diary", "Pontuação Diário do Atirador"};
	private String[] SESSION_RESULT_TRANS = {"Shooters Diary Score", "Omgångens resultat", "Shooters Diary Résultat", "Schützentagebuch Ergebnisse", "Puntuación Shooters Diary", "Pontuação Diário do Atirador"};
	private String[] RESULT_BY_TRANS = {"Score presented by SampleWorks ©", "Resultat av SampleWorks ©", "Presentation résultat SampleWorks ©", "Ergebnisse präsentiert von SampleWorks", "Puntuación presentada por SampleWorks ©", "Pontuação apresentada por SampleWorks ©"};
	private String[] NO_EMAIL_CLIENT_TRANS = {"Sorry! There are no email clients installed.", "Det finns ingen E-Post klient installerad.", "Désolé, pas d'accès à l'Email.", "Achtung, keine Email Kontakte angelegt", "¡Lo sentimos!, no hay clientes de correo instalados", "Lamento! Não há cliente de email instalado."};
	private String[] TOTAL_POINT_TRANS = {"Score total", "Totalpoäng", "Score totale", "Gesamtergebniss", "Puntuación total", "Pontuação total"};
	private String[] ALL_TRANS = {"All", "Alla", "Tous", "Alles", "Todos", "Todos"};
	private String[] MUST_CHOOSE_CALIBER_TRANS = {"Please choose Caliber and Target!", "Du måste välja Kaliber och Mål!", "Choisissez le calibre et la cible!", "Bitte wählen Sie Kaliber und Ziel", "¡Por favor, seleccione calibre y blanco!", "Por favor, escolha o Calibre e o Alvo!"};
	private String[] REMOVE_WEAPON_TRANS = {"Do you want to remove the weapon information?", "Vill du ta bort vapeninformationen?", "Voulez vous supprimer cette arme?", "Wollen Sie die Waffeninformationen entfernen", "¿Desea borrar la información sobre el arma?", "Você deseja remover essa arma?"};
	private String[] REMOVE_AMMUNITION_TRANS = {"Do you want to remove the ammunition information?", "Vill du ta bort ammunitionsinformationen?", "Voulez vous supprimer cette munition?", "Wollen Sie die die Munitionsinformationen entfernen", "¿Desea borrar la información sobre la munición?", "Você deseja remover essa munição?"};
	private String[] UPDATE_WEAPON_TRANS = {"Update weapon", "Uppdatera vapen", "Mise à jour de l'arme", "Waffen aktualisieren", "Actualizar arma", "Atualizar arma"};
	private String[] ADD_WEAPON_TRANS = {"Add new weapon", "Lägg till nytt vapen", "Ajouter une arme", "Neue Waffe hinzufügen", "Añadir nuevo arma", "Adicionar nova arma"};
	private String[] UPDATE_AMMUNITION_TRANS = {"Update ammunition", "Uppdatera ammunition", "Mise à jour munition", "Munition aktualisieren", "Actualizar munición", "Atualizar munição"};
	private String[] ADD_AMMUNITION_TRANS = {"Add new ammunition", "Lägg till ny ammunition", "Ajouter une munition", "Neue Munition hinzufügen", "Añadir nueva munición", "Adicionar nova munição"};
	private String[] EXPORT_WARNING_TRANS = {"Warning! When exporting a database, the existing database on the SD-card will be overwritten!", "Varning! När du exporterar en databas, skrivs den befintliga databasen på SD-kortet över.", "Attention! les données existantes sur la SD Card vont être écrasées.", "Achtung, wenn daten Exportiert werden, werden die auf der SD Karte vorhandenen Daten überschrieben", "¡ATENCIÓN, al exportar la base de datos, la ya existente en la tarjeta SD será reemplazada!", "Aviso! Quando exportar a base de dados, a base de dados existente no cartão SD será sobrescrita!"};
	private String[] IMPORT_WARNING_TRANS = {"Warning! When importing a database, the data in the existing database will be overwritten?", "Varning! När du importerar en databas, skrivs all data i den befintliga databasen över.", "Attention!les données existantes vont être écrasées.", "Achtung, wenn daten Importiert werden, werden die vorhandenen Daten überschrieben", "¡ATENCIÓN, al importar una base de datos, los datos ya existentes serán reemplazados!", "Aviso! Quando importar a base de dados, os dados existentes serão sobrescritos!"};
	/**
	 * The spread-analysis labels from SPREAD_ANALYSIS_TRANS to CENTRE_Y_OFFSET_TRANS match the
	 * numeric keys 24 through 30 one to one.
	 */
	private String[] SPREAD_ANALYSIS_TRANS = {"Spread Analysis", "Spridningsanalys", "Spread Analysis", "Streuung", "Análisis de la dispersión", "Análise de Dispersão"};
	private String[] HOLE_COUNT_TRANS = {"Hole Count", "Antal träffar", "Nombre de tir", "Lochanzahl", "Número de Impactos", "Número de disparos"};
	private String[] MAX_SPREAD_TRANS = {"Max Spread", "Max spridning", "Max groupé", "Maximale Streuung", "Dispersión Máxima", "Dispersão Máxima"};
	private String[] GROUP_WIDTH_TRANS = {"Group Width", "Gruppbredd", "Largeur du groupe", "Gruppe breite", "Anchura del grupo", "Comprimento do Agrupamento"};
	private String[] GROUP_HEIGHT_TRANS = {"Group Height", "Grupphöjd", "Hauteur du groupe", "Gruppe höhe", "Altura del grupo", "Altura do Agrupamento"};
	private String[] CENTRE_X_OFFSET_TRANS = {"Centre X Offset", "Centrum X avv.", "Centrum X", "Zentrum X", "Desplazamiento al Centro X", "Deslocamento ao Centro X"};
	private String[] CENTRE_Y_OFFSET_TRANS = {"Centre Y Offset", "Centrum Y avv.", "Centrum Y", "Zentrum Y", "Desplazamiento al Centro Y", "Deslocamento ao Centro Y"};
	private String[] PHOTO_SAVED_IN_TRANS = {"Photo saved to", "Foto sparat i", "Photo enregistrée vers", "Foto speichern unter", "Foto guardada en", "Foto salva para"};
	/**
	 * From here to SEATED_TRANS the arrays serve the String keys for fire modes and positions
	 * rather than numeric constants. Several columns repeat the default text instead of holding
	 * their own wording.
	 */
	private String[] SLOW_TRANS = {"Slow", "Slow", "Slow", "Slow", "Precisión", "Lento"};
	private String[] RAPID_TRANS = {"Rapid", "Rapid", "Rapid", "Rapid", "Velocidad", "Rápido"};
	private String[] TIMED_TRANS = {"Timed", "Timed", "Timed", "Timed", "Cronometrada", "Cronometrado"};
	private String[] STANDING_TRANS = {"Standing", "Stående", "debout", "Standing", "De pié", "Em pé"};
	private String[] KNEELING_TRANS = {"Kneeling", "Knästående", "a genoux", "Kneeling", "Rodilla al suelo", "De joelhos"};
	private String[] PRONE_TRANS = {"Prone", "Liggande", "couché", "Prone", "Tumbado", "Deitado"};
	private String[] SEATED_TRANS = {"Seated", "Sittande", "Seated", "Seated", "Sentado", "Sentado"};
	/**
	 * OK_TRANS is the same in all six slots, yet it still needs all six so that the same index
	 * works for every language.
	 */
	private String[] OK_TRANS = {"OK", "OK", "OK", "OK", "OK", "OK"};
	private String[] CANCEL_TRANS = {"Cancel", "Avbryt", "Annuler", "abbrechen", "Cancelar", "Cancelar"};
	/**
	 * From ENJOY_APP_TRANS to NO_THANKS_TRANS, columns 2 and 3 repeat column 0, so the codes "fr"
	 * and "de" get the default wording for these four texts.
	 */
	private String[] ENJOY_APP_TRANS = {"If you enjoy using Shooters diary, please take a moment to rate it. Thanks for your support!", "Gillar du Skyttedagboken? Betygsätt den gärna tack!", "If you enjoy using Shooters diary, please take a moment to rate it. Thanks for your support!", "If you enjoy using Shooters diary, please take a moment to rate it. Thanks for your support!", "Si te ha gustado Shooters Diary, por favor, ten un momento para valorarlo. Gracias por tu apoyo", "Se você gostou de utilizar o Diário do Atirador, por favor reserve um momento para avaliá-lo. Obrigado pelo seu apoio!"};
	private String[] RATE_SD_TRANS = {"Rate Shooters Diary", "Betygsätt Skyttedagboken", "Rate Shooters Diary", "Rate Shooters Diary", "Valora Shooters Diary", "Avalie o Diário do Atirador"};
	private String[] REMIND_LATER_TRANS = {"Remind me later", "Påminn mig senare", "Remind me later", "Remind me later", "Recuérdamelo más tarde", "Lembrar mais tarde"};
	private String[] NO_THANKS_TRANS = {"No, thanks", "Nej tack", "No, thanks", "No, thanks", "No, gracias", "Não, obrigado"};
	private String[] NOTES_TRANS = {"Notes", "Notering", "Notes", "Notizen", "Notas", "Notas"};
	private String[] AMMUNITION_TRANS = {"Ammunition", "Ammunition", "Munitions", "Munition", "Munición", "Munição"};
	private String[] WEAPON_TRANS = {"Weapon", "Vapen", "Arme", "Waffe", "Arma", "Arma"};
	private String[] TYPE_TRANS = {"Type", "Typ", "Type", "Typ", "Tipo", "Tipo"};
	private String[] SESSION_TRANS = {"Session", "Omgång", "Session", "Einheit", "Sesión", "Sessão"};
	private String[] ADD_USER_TRANS = {"Add new user", "Lägg till ny användare", "Ajouter une utilisateur", "Neue Benutzer hinzufügen", "Añadir nuevo usuario", "Adicionar novo usuário"};
	private String[] UPDATE_USER_TRANS = {"Update user", "Uppdatera användare", "Mise à jour de utilisateur", "Benutzer aktualisieren", "Actualizar usuario", "Atualizar usuário"};
	private String[] FIRST_NAME_TRANS = {"First name", "Förnamn", "prénom", "Vorname", "Nombre", "Nome"};
	private String[] LAST_NAME_TRANS = {"Last name", "Efternamn", "nom de famille", "Nachname", "Apellidos", "Sobrenome"};
	private String[] USERS_TRANS = {"Users", "Användare", "utilisateur", "Benutzer", "Usuarios", "Usuários"};
	private String[] ADD_TARGET_TRANS = {"Add new target", "Lägg till nytt mål", "Ajouter une cible", "Neue Ziel hinzufügen", "Añadir nueva disciplina", "Adicionar novo alvo"};
	private String[] REMOVE_PHOTOS_TRANS = {"Remove all photos?", "Ta bort alla foton?", "Supprimer toutes les photos?", "Alle Fotos entfernen?", "¿Borrar todas las fotos?", "Remover todas as fotos?"};	
	
	/**
	 * Target names. Unlike the other String keys these have no public constant: get(Context,
	 * String) compares against lowercase literals such as "biathlon" or "french_100", so a caller
	 * must pass those exact literals.
	 */
	private String[] ISSF_AIR_PISTOL_10 = {"ISSF Air Pistol 10m", "ISSF Luftpistol 10m", "ISSF Air Pistol 10m", "ISSF Air Pistol 10m", "ISSF Pistola Neumática 10m.", "ISSF Pistola de ar 10m"};
	private String[] AIR_PISTOL_75 = {"Air Pistol 7,5m", "Luftpistol 7,5m", "Air Pistol 7,5m", "Air Pistol 7,5m", "Pistola Neumática 7,5m.", "Pistola de ar 7,5m"};
	private String[] ISSF_PISTOL_25_50 = {"ISSF  25m/50m Pistol", "ISSF  25m/50m Pistol", "ISSF  25m/50m Pistol", "ISSF  25m/50m Pistol", "ISSF Pistola 25m/50m", "ISSF Pistola 25m/50m"};
	private String[] ISSF_RAPID_PISTOL_25 = {"ISSF 25m Rapid Pistol", "ISSF 25m Snabbpistol", "ISSF 25m Rapid Pistol", "ISSF 25m Rapid Pistol", "ISSF Pistola Velocidad 25m", "ISSF Pistola Rápida 25m"};
	private String[] NRA_B2 = {"50ft Slow Fire B-2", "50ft Slow Fire B-2", "50ft Slow Fire B-2", "50ft Slow Fire B-2", "50ft Slow Fire B-2", "50ft Slow Fire B-2"};
	private String[] NRA_B3 = {"50ft Rapid/Timed Fire B-3", "50ft Rapid/Timed Fire B-3", "50ft Rapid/Timed Fire B-3", "50ft Rapid/Timed Fire B-3", "50ft Rapid/Timed Fire B-3", "50ft Rapid/Timed Fire B-3"};
	private String[] NRA_B4 = {"20yd Slow Fire B-4", "20yd Slow Fire B-4", "20yd Slow Fire B-4", "20yd Slow Fire B-4", "20yd Slow Fire B-4", "20yd Slow Fire B-4"};
	private String[] NRA_B5 = {"20yd Rapid/Timed Fire B-5", "20yd Rapid/Timed Fire B-5", "20yd Rapid/Timed Fire B-5", "20yd Rapid/Timed Fire B-5", "20yd Rapid/Timed Fire B-5", "20yd Rapid/Timed Fire B-5"};
	private String[] NRA_B6 = {"50yd Slow Fire B-6", "50yd Slow Fire B-6", "50yd Slow Fire B-6", "50yd Slow Fire B-6", "50yd Slow Fire B-6", "50yd Slow Fire B-6"};
	private String[] NRA_B8 = {"25yd Rapid/Timed Fire B-8", "25yd Rapid/Timed Fire B-8", "25yd Rapid/Timed Fire B-8", "25yd Rapid/Timed Fire B-8", "25yd Rapid/Timed Fire B-8", "25yd Rapid/Timed Fire B-8"};
	private String[] NRA_B16 = {"25yd Slow Fire B-16", "25yd Slow Fire B-16", "25yd Slow Fire B-16", "25yd Slow Fire B-16", "25yd Slow Fire B-16", "25yd Slow Fire B-16"};
	private String[] NRA_SR_200 = {"NRA SR 200yd", "NRA SR 200yd", "NRA SR 200yd", "NRA SR 200yd", "NRA SR 200yd", "NRA SR 200yd"};
	private String[] NRA_SR_300 = {"NRA SR 300yd", "NRA SR 300yd", "NRA SR 300yd", "NRA SR 300yd", "NRA SR 300yd", "NRA SR 300yd"};
	private String[] NRA_SR_600 = {"NRA MR 600yd", "NRA MR 600yd", "NRA MR 600yd", "NRA MR 600yd", "NRA MR 600yd", "NRA MR 600yd"};
	private String[] BIATHLON = {"Biathlon", "Skidskytte", "Biathlon", "Biathlon", "Biathlón", "Biathlon"};
	private String[] FRENCH_100 = {"French 100m", "French 100m", "French 100m", "French 100m", "French 100m", "French 100m"};
	private String[] FRENCH_200 = {"French 200m", "French 200m", "French 200m", "French 200m", "French 200m", "French 200m"};
	private String[] ISSF_AIR_RIFLE_10 = {"ISSF Air rifle 10m", "ISSF Luftgevär 10m", "ISSF Air rifle 10m", "ISSF Air rifle 10m", "ISSF Carabina Neumática 10m", "ISSF Carabina de ar 10m"};
	private String[] ISSF_RIFLE_50 = {"ISSF rifle 50m", "ISSF gevär 50m", "ISSF rifle 50m", "ISSF rifle 50m", "ISSF Carabina 50m", "ISSF Carabina 50m"};
	private String[] PRONE_25YD = {"25yd Prone", "25yd Prone", "25yd Prone", "25yd Prone", "25yd Prone", "25yd Deitado"};	
	/**
	 * The two round-kind texts sit among the target names but are reached through the QUALIFYING
	 * and FINAL constants.
	 */
	private String[] QUALIFYING_TRANS = {"Qualifying", "Kvalificering", "Qualifying", "Qualifying", "Clasificatoria", "Qualifying"};
	private String[] FINAL_TRANS = {"Final", "Final", "Final", "Final", "Final", "Final"};
	/**
	 * Many target arrays carry the same string in every slot; the lookup still indexes them by
	 * language like any other array.
	 */
	private String[] NRA_SR_1 = {"NRA SR 1", "NRA SR 1", "NRA SR 1", "NRA SR 1", "NRA SR 1", "NRA SR 1"};
	private String[] NRA_SR_21 = {"NRA SR 21", "NRA SR 21", "NRA SR 21", "NRA SR 21", "NRA SR 21", "NRA SR 21"};
	private String[] NRA_MR_31 = {"NRA MR 31", "NRA MR 31", "NRA MR 31", "NRA MR 31", "NRA MR 31", "NRA MR 31"};
	private String[] NRA_SR = {"NRA SR", "NRA SR", "NRA SR", "NRA SR", "NRA SR", "NRA SR"};
	private String[] NRA_SR_42 = {"NRA SR 42", "NRA SR 42", "NRA SR 42", "NRA SR 42", "NRA SR 42", "NRA SR 42"};
	private String[] NRA_MR_52 = {"NRA MR 52", "NRA MR 52", "NRA MR 52", "NRA MR 52", "NRA MR 52", "NRA MR 52"};
	private String[] NRA_SR_3 = {"NRA SR 3", "NRA SR 3", "NRA SR 3", "NRA SR 3", "NRA SR 3", "NRA SR 3"};
	private String[] NRA_MR_63 = {"NRA MR 63", "NRA MR 63", "NRA MR 63", "NRA MR 63", "NRA MR 63", "NRA MR 63"};
	private String[] NRA_MR = {"NRA MR", "NRA MR", "NRA MR", "NRA MR", "NRA MR", "NRA MR"};
	private String[] NRA_MR_65 = {"NRA MR 65", "NRA MR 65", "NRA MR 65", "NRA MR 65", "NRA MR 65", "NRA MR 65"};
	private String[] NRA_MR_1 = {"NRA MR 1", "NRA MR 1", "NRA MR 1", "NRA MR 1", "NRA MR 1", "NRA MR 1"};
	private String[] NRA_LR = {"NRA LR", "NRA LR", "NRA LR", "NRA LR", "NRA LR", "NRA LR "};
	
	/**
	 * The shared instance, created lazily by getInstance and kept in this static field from then
	 * on.
	 */
	private static Translations itsInstance = null;
	
	/**
	 * Private, so that getInstance is the only way to obtain an object.
	 */
	private Translations() {}
		
	/**
	 * Returns the one instance, building it on the first call. Later calls return that same
	 * object, so the text arrays are allocated once.
	 */
	public static Translations getInstance() {
		if (itsInstance == null) {
			itsInstance = new Translations();
		}
		return itsInstance;
	}
		
	/**
	 * Translates a String key: mode, position and round keys through the public constants, and
	 * target names through lowercase literals. The key must be non-null because equals is called
	 * on it. Example: with the language "es", get(ctx, "KNEELING") sets aLang to 4 and returns
	 * "Rodilla al suelo".
	 */
	public String get(Context theContext, String theKey) {
		// Starting from the key itself means an unknown key is handed back as given instead of
		// failing.
		String aReturn = theKey;		
		// Index 0 is the default column. It is kept when the stored code is none of the five
		// listed below.
		int aLang = 0;
		
		// Maps the stored language code to a column: "se" 1, "fr" 2, "de" 3, "es" 4, "pt" 5. The
		// preference is read again for each comparison until one matches, so a code such as "it"
		// is read five times and leaves aLang at 0.
		if (Prefs.getLanguage(theContext).equals("se")) {				
			aLang = 1;
		} else if (Prefs.getLanguage(theContext).equals("fr")) {				
			aLang = 2;
		} else if (Prefs.getLanguage(theContext).equals("de")) {				
			aLang = 3;
		} else if (Prefs.getLanguage(theContext).equals("es")) {
			aLang = 4;
		} else if (Prefs.getLanguage(theContext).equals("pt")) {
			aLang = 5;
		}			
		
		// The keys are distinct exact strings, so the order of this chain only decides how many
		// comparisons run, not which branch wins. A key that is a prefix of another never matches
		// it, because equals compares the whole string.
		if (theKey.equals(SLOW)) {
			aReturn = SLOW_TRANS[aLang];
		} else if (theKey.equals(RAPID)) {
			aReturn = RAPID_TRANS[aLang];
		} else if (theKey.equals(TIMED)) {
			aReturn = TIMED_TRANS[aLang];
		} else if (theKey.equals(STANDING)) {
			aReturn = STANDING_TRANS[aLang];
		} else if (theKey.equals(KNEELING)) {
			aReturn = KNEELING_TRANS[aLang];
		} else if (theKey.equals(PRONE)) {
			aReturn = PRONE_TRANS[aLang];
		} else if (theKey.equals(SEATED)) {
			aReturn = SEATED_TRANS[aLang];
		} else if (theKey.equals(ALL_STRING)) {
			// ALL_STRING reads the same array as the numeric ALL key, so both overloads give the
			// same word for it.
			aReturn = ALL_TRANS[aLang];
		} else if (theKey.equals(QUALIFYING)) {
			aReturn = QUALIFYING_TRANS[aLang];
		} else if (theKey.equals(FINAL)) {
			aReturn = FINAL_TRANS[aLang];
		} else if (theKey.equals("issf_air_pistol_10")) {
			aReturn = ISSF_AIR_PISTOL_10[aLang];
		} else if (theKey.equals("air_pistol_75")) {
			aReturn = AIR_PISTOL_75[aLang];	
		} else if (theKey.equals("issf_pistol_25_50")) {
			aReturn = ISSF_PISTOL_25_50[aLang];
		} else if (theKey.equals("issf_rapid_pistol_25")) {
			aReturn = ISSF_RAPID_PISTOL_25[aLang];
		} else if (theKey.equals("nra_b2")) {
			aReturn = NRA_B2[aLang];
		} else if (theKey.equals("nra_b3")) {
			aReturn = NRA_B3[aLang];
		} else if (theKey.equals("nra_b4")) {
			aReturn = NRA_B4[aLang];
		} else if (theKey.equals("nra_b5")) {
			aReturn = NRA_B5[aLang];
		} else if (theKey.equals("nra_b6")) {
			aReturn = NRA_B6[aLang];
		} else if (theKey.equals("nra_b8")) {
			aReturn = NRA_B8[aLang];
		} else if (theKey.equals("nra_b16")) {
			aReturn = NRA_B16[aLang];
		} else if (theKey.equals("nra_sr_200")) {
			aReturn = NRA_SR_200[aLang];
		} else if (theKey.equals("nra_sr_300")) {
			aReturn = NRA_SR_300[aLang];
		} else if (theKey.equals("nra_sr_600")) {
			aReturn = NRA_SR_600[aLang];
		} else if (theKey.equals("biathlon")) {
			aReturn = BIATHLON[aLang];
		} else if (theKey.equals("french_100")) {
			aReturn = FRENCH_100[aLang];
		} else if (theKey.equals("french_200")) {
			aReturn = FRENCH_200[aLang];
		} else if (theKey.equals("issf_air_rifle_10")) {
			aReturn = ISSF_AIR_RIFLE_10[aLang];
		} else if (theKey.equals("issf_rifle_50")) {
			aReturn = ISSF_RIFLE_50[aLang];
		} else if (theKey.equals("prone_25yd")) {
			aReturn = PRONE_25YD[aLang];	
		} else if (theKey.equals("nra_sr_1")) {
			aReturn = NRA_SR_1[aLang];
		} else if (theKey.equals("nra_sr_21")) {
			aReturn = NRA_SR_21[aLang];
		} else if (theKey.equals("nra_mr_31")) {
			aReturn = NRA_MR_31[aLang];
		} else if (theKey.equals("nra_sr")) {
			aReturn = NRA_SR[aLang];
		} else if (theKey.equals("nra_sr_42")) {
			aReturn = NRA_SR_42[aLang];
		} else if (theKey.equals("nra_mr_52")) {
			aReturn = NRA_MR_52[aLang];
		} else if (theKey.equals("nra_sr_3")) {
			aReturn = NRA_SR_3[aLang];
		} else if (theKey.equals("nra_mr_63")) {
			aReturn = NRA_MR_63[aLang];
		} else if (theKey.equals("nra_mr")) {
			aReturn = NRA_MR[aLang];
		} else if (theKey.equals("nra_mr_65")) {
			aReturn = NRA_MR_65[aLang];
		} else if (theKey.equals("nra_mr_1")) {
			aReturn = NRA_MR_1[aLang];
		} else if (theKey.equals("nra_lr")) {
			aReturn = NRA_LR[aLang];
		}
		
		// Either the translated text or, when no branch matched, the unchanged key.
		return aReturn;
	}
	
	/**
	 * Translates one of the numeric constants. Example: with the language "de", get(ctx, YES) sets
	 * aLang to 3 and returns YES_TRANS[3], which is "Ja". With a code outside the five listed, the
	 * same call returns "Yes" from column 0.
	 */
	public String get(Context theContext, int theKey) {
		// Returned when theKey is not one of the cases below, for example 50 or a negative number,
		// so a stray number yields a dash rather than an exception.
		String aReturn = "-";		
		int aLang = 0;
		
		// Same code-to-column mapping as in the String overload. Both must stay in step with the
		// column order of every array.
		if (Prefs.getLanguage(theContext).equals("se")) {				
			aLang = 1;
		} else if (Prefs.getLanguage(theContext).equals("fr")) {				
			aLang = 2;
		} else if (Prefs.getLanguage(theContext).equals("de")) {				
			aLang = 3;
		} else if (Prefs.getLanguage(theContext).equals("es")) {
			aLang = 4;
		} else if (Prefs.getLanguage(theContext).equals("pt")) {
			aLang = 5;
		}		
		
		// Each case copies one array entry and breaks. There is no default branch, so unmatched
		// numbers keep the "-" set above. The cases use the constants rather than literals, so
		// renumbering keeps the mapping intact as long as the values stay distinct; the compiler
		// rejects duplicate case labels.
		switch (theKey) {
		case QUIT:
			aReturn = QUIT_TRANS[aLang];
			break;
		case YES:
			aReturn = YES_TRANS[aLang];
			break;
		case NO:
			aReturn = NO_TRANS[aLang];
			break;		
		case SERIES:
			aReturn = SERIES_TRANS[aLang];
			break;
		case TOTAL:
			aReturn = TOTAL_TRANS[aLang];
			break;
		case FRACTIONAL_SCORE:
			aReturn = FRACTIONAL_SCORE_TRANS[aLang];
			break;
		case FINE:
			aReturn = FINE_TRANS[aLang];
			break;
		case ADJUSTMENT:
			aReturn = ADJUSTMENT_TRANS[aLang];
			break; 
		case REMOVE_SHOT:
			aReturn = REMOVE_SHOT_TRANS[aLang];
			break;
		case DIARY_RESULT:
			aReturn = DIARY_RESULT_TRANS[aLang];
			break;
		// SESSION_RESULT has its own array, but it holds the same text as DIARY_RESULT_TRANS in
		// every column except column 1.
		case SESSION_RESULT:
			aReturn = SESSION_RESULT_TRANS[aLang];
			break;
		case RESULT_BY:
			aReturn = RESULT_BY_TRANS[aLang];
			break;
		case NO_EMAIL_CLIENT:
			aReturn = NO_EMAIL_CLIENT_TRANS[aLang];
			break;
		case TOTAL_POINT:
			aReturn = TOTAL_POINT_TRANS[aLang];
			break;
		case ALL:
			aReturn = ALL_TRANS[aLang];
			break;
		case MUST_CHOOSE_CALIBER:
			aReturn = MUST_CHOOSE_CALIBER_TRANS[aLang];
			break;
		case REMOVE_WEAPON:
			aReturn = REMOVE_WEAPON_TRANS[aLang];
			break;
		case REMOVE_AMMUNITION:
			aReturn = REMOVE_AMMUNITION_TRANS[aLang];
			break;
		case UPDATE_WEAPON:
			aReturn = UPDATE_WEAPON_TRANS[aLang];
			break; 
		case ADD_WEAPON:
			aReturn = ADD_WEAPON_TRANS[aLang];
			break;
		case UPDATE_AMMUNITION:
			aReturn = UPDATE_AMMUNITION_TRANS[aLang];
			break;
		case ADD_AMMUNITION:
			aReturn = ADD_AMMUNITION_TRANS[aLang];
			break;
		case EXPORT_WARNING:
			aReturn = EXPORT_WARNING_TRANS[aLang];
			break;
		case IMPORT_WARNING:
			aReturn = IMPORT_WARNING_TRANS[aLang];
			break;					
		case SPREAD_ANALYSIS:
			aReturn = SPREAD_ANALYSIS_TRANS[aLang];
			break;
		case HOLE_COUNT:
			aReturn = HOLE_COUNT_TRANS[aLang];
			break;
		case MAX_SPREAD:
			aReturn = MAX_SPREAD_TRANS[aLang];
			break;
		case GROUP_WIDTH:
			aReturn = GROUP_WIDTH_TRANS[aLang];
			break;
		case GROUP_HEIGHT:
			aReturn = GROUP_HEIGHT_TRANS[aLang];
			break; 
		case CENTRE_X_OFFSET:
			aReturn = CENTRE_X_OFFSET_TRANS[aLang];
			break;
		case CENTRE_Y_OFFSET:
			aReturn = CENTRE_Y_OFFSET_TRANS[aLang];
			break;
		case PHOTO_SAVED_IN:
			aReturn = PHOTO_SAVED_IN_TRANS[aLang];
			break;
		case OK:
			aReturn = OK_TRANS[aLang];
			break;
		case CANCEL:
			aReturn = CANCEL_TRANS[aLang];
			break;
		case ENJOY_APP:
			aReturn = ENJOY_APP_TRANS[aLang];
			break;				
		case RATE_SD:
			aReturn = RATE_SD_TRANS[aLang];
			break; 
		case REMIND_LATER:
			aReturn = REMIND_LATER_TRANS[aLang];
			break;
		case NO_THANKS:
			aReturn = NO_THANKS_TRANS[aLang];
			break;
		case NOTES:
			aReturn = NOTES_TRANS[aLang];
			break;	
		case AMMUNITION:
			aReturn = AMMUNITION_TRANS[aLang];
			break;
		case WEAPON:
			aReturn = WEAPON_TRANS[aLang];
			break; 
		case TYPE:
			aReturn = TYPE_TRANS[aLang];
			break;
		case SESSION:
			aReturn = SESSION_TRANS[aLang];
			break;
		case ADD_USER:
			aReturn = ADD_USER_TRANS[aLang];
			break;
		case UPDATE_USER:
			aReturn = UPDATE_USER_TRANS[aLang];
			break;
		case FIRST_NAME:
			aReturn = FIRST_NAME_TRANS[aLang];
			break;
		case LAST_NAME:
			aReturn = LAST_NAME_TRANS[aLang];
			break; 
		case USERS:
			aReturn = USERS_TRANS[aLang];
			break;
		case ADD_TARGET:
			aReturn = ADD_TARGET_TRANS[aLang];
			break;
		// REMOVE_PHOTOS, value 49, is the highest key handled; any new constant needs its own case
		// here to resolve.
		case REMOVE_PHOTOS:
			aReturn = REMOVE_PHOTOS_TRANS[aLang];
			break;		
		}
		
		// Always a non-null string: either an array entry, all of which are literals, or the "-"
		// fallback.
		return aReturn;
	}
}
