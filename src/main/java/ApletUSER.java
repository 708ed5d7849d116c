/*
 * Builds and drives a Swing applet for one controller. init reads the "Lista" parameter and lays
 * out a fixed-size ramka holding the login, main, key and status panels. It then starts a
 * USERSystem on its own thread, registers one controller and its parameters, and groups those
 * parameters into numbered panels. Every field is static, so the static Aktualizacja* methods can
 * refresh whichever panels are visible and switch parameters on or off from configuration
 * registers read through SerwerMDB. Database work goes through ObslugaFunkcjiDB, which runs one
 * numbered handler on a worker thread that holds the GLOBAL_CRS lock. Parameter fields start with
 * register-like numbers, and init_parametryMDB overwrites them with AddParametr indices, so it
 * must run before init_panele and before any update method.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.File;
import java.net.ServerSocket;
import java.util.Date;

import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jfree.chart.plot.JThermometer;

/**
 * Only the lifecycle overrides, the init_* helpers and Status are instance methods; everything
 * they build goes into static fields. The static update methods then reach the panels and
 * SerwerMDB without a reference to the applet, and a second instance created by the same class
 * loader would overwrite the first one's panels and server.
 */
public class ApletUSER extends JApplet {

    public static String TYP_APLIKACJI = "mr65_duop";

    /**
     * Passed as a pair, together with port 9020, to the USERSystem constructor in init; both
     * entries hold the same value.
     */
    static String[] ADRES_LOG_SER = {"203.0.113.10","203.0.113.10"};

    /**
     * When TRYB_BASIC is true, init_panele builds the input/output table and init skips every
     * WizualPanel step. When it is false, init_panele builds a WizualPanel instead, and
     * TRYB_EDYCJI_APLIKACJI and TRYB_LADOWANIA_KOMPONENTOW_GRAFICZNYCH choose which of its three
     * methods init calls.
     */
    public static boolean TRYB_BASIC = true;
    public static boolean TRYB_EDYCJI_APLIKACJI = false;
    public static boolean TRYB_TESTU_APLIKACJI = false;
    public static boolean TRYB_LADOWANIA_KOMPONENTOW_GRAFICZNYCH = true;
    /**
     * Prefix for the stat.dat file that destroy writes, joined with no separator. The default ""
     * gives stat.dat relative to the working directory, "C:\\dir\\" gives C:\\dir\\stat.dat, and
     * "C:\\dir" gives C:\\dirstat.dat.
     */
    public static String KatalogRoboczy = "";

    public static String KluczAplikacji = "APP_KEY_PLACEHOLDER";
    public static String NazwaAplikacji = "ACME PG MR36_M1";

    /**
     * Assigned in init only if the USERSystem constructor returns; until then, and after a failed
     * constructor, it is null. The update methods dereference it inside try blocks, so in that
     * state they only log. TrybSerwis has no try of its own and would throw.
     */
    public static USERSystem SerwerMDB = null;
    public static ServerSocket Klient = null;

    public static String NazwaSterownika = "";
    public static String UzytkownikSterownika = "";
    public static String HasloUzytkownika = "";

    /**
     * Created in init_panele only when TRYB_BASIC is false. The WizualPanel calls in init
     * dereference it without a null check.
     */
    public static WizualPanel oknoWizual = null;

    // wymiary apletu
    public static final int ROZ_APLETU_W = 1240;
    public static final int ROZ_APLETU_H = 640;
    public static Color KOLOR_TLA = Color.white;
    // dane dla panelu statusu
    public static final int ROZ_PSTAT_W = 1228;
    public static final int ROZ_PSTAT_H = 30;
    // dane dla panelu klawiszy
    public static final int ROZ_PKLAW_W = 130;
    public static final int ROZ_PKLAW_H = 590;
    public static final int ROZ_KLAW_W = 120;
    public static final int ROZ_KLAW_H = 24;
    // dane dla glownego panelu
    public static final int ROZ_PGL_W = ROZ_APLETU_W - (ROZ_PKLAW_W + 20);
    public static final int ROZ_PGL_H = ROZ_APLETU_H - (ROZ_PSTAT_H + 10 + 10);
    /**
     * The graph area inside the main panel is 10 and 20 pixels smaller, 1080 x 570. Both
     * PanelWizualizacji variants in init_panele use this size.
     */
    public static final int ROZ_PGRAF_W = ROZ_PGL_W - 10;
    public static final int ROZ_PGRAF_H = ROZ_PGL_H - 20;
    // parametry opisu apletu
    static Color K_OPIS = APParUSER.K_OPIS_PAR;
    public static final int FONT_OPIS_SIZE = 16;
    static Font FONT_OPIS = new Font("Arial", Font.PLAIN, FONT_OPIS_SIZE);
    // parametry opisu parametrow
    public static final int FONT_PAR_SIZE = 14;
    static Font FONT_PAR =APParUSER.FONT_OPIS_PAR;
    static final int FontSize = 14;

    // okno aplikacji
    public static JFrame Frame = new JFrame();
 

    // panele
    public static JPanel ramka;
    public static JPanel PanelGlowny;
    public static JPanelKlawiszy PanelKlawiszy;
    public static JPanelLogowania PanelLogowania;

    public static JParamPanel PanelWizualizacji;

    public static final int MaxParamPanel = 20;
    /**
     * Holds 20 slots, indexed by panel number. The panels built here use numbers 0 to 10.
     * AktualizacjaKomponentow reads Panele[panel.Numer], so each number must stay below
     * MaxParamPanel and its slot must hold a panel before that method runs.
     */
    public static JParamPanel[] Panele = new JParamPanel[MaxParamPanel];

    private static JParamPanel SMPanelNastawyCO;
    private static JParamPanel SMPanelNastawyOBW3;
    private static JParamPanel SMPanelNastawyCWU;
    private static JParamPanel SMPanelNastawyCCW;
    private static JProgram2Panel SMPanelProgramCO;
    private static JProgramPanel SMPanelProgramCW;
    private static JWykresCharakterystyk2pktPanel SMPanelKrzywaPowrotu;
    private static JParamPanel SMPanelZegarTryb;

    public static JWykresCzasowyPanel PanelWykresowCzasowych;
    public static JWykresSrednichPanel PanelWykresowSrednich;
    public static JZmianyParametrowPanel PanelZmianyParametrow;
    public static JAwariaPanel PanelAwarii;
    public static JOdczytuStatusPanel PanelOdczytuStatusu;
    private static JParamPanel PanelCzujnikow;


    /**
     * Controller index returned by AddSterownik and passed to every AddParametr and two-argument
     * getValue call. It stays 0 if server start fails in init.
     */
    public static int STER = 0;


    // panel wystrojenia okna
    public static JPanel PanelStatusu = new JPanel();
    public static JLabel LabelStatusKOM = new JLabel("");
    /**
     * Declared as JLabel but built as UniwersalStatusLabel because AktualizacjaKomponentow casts
     * it back to call setStatus. Any other JLabel here makes that cast throw, and the catch then
     * skips every later toggle in that method.
     */
    public static JLabel LabelStatusSTAT = new UniwersalStatusLabel();
    public static JLabel LabelStatusAPK = new JLabel("");

    public static JFileChooser OknoPliku;

    static JThermometer thermoTzew;
    static JThermometer thermoTco;
    static JThermometer thermoTwew;

    static Date DataWykresu;
    static int kopia_dzien = 0;
    static int kopia_miesiac = 0;
    static int kopia_rok = 0;
    /**
     * Results shared between ObslugaFunkcjiDB and its worker thread. Two callers of
     * ObslugaFunkcjiDB running at once read and write the same two flags.
     */
    static boolean StatDB;
    static boolean TimeDB;

    /**
     * Fixed directory created in init for CSV files; it is separate from KatalogRoboczy, which
     * comes from the "Lista" parameter.
     */
    static String KATALOG_ROBOCZY = "C:\\AcmeOnline";

    /**
     * Builds the whole interface in a fixed order: frame, main and status panels, server thread,
     * controller and parameters, parameter panels, key panel, optional WizualPanel steps, CSV
     * directory. Panels look up parameters by indices that earlier steps store, so the steps
     * cannot be reordered freely.
     */
    @Override
    public void init(){
        log("init...");

        // sprawdzam czy podano listy
        try{
            // Applet.getParameter returns null when the page does not supply "Lista". equals then
            // throws, and the inner catch leaves KatalogRoboczy unchanged. For example, Lista =
            // "D:\\dane\\" sets KatalogRoboczy to "D:\\dane\\", and an empty value resets it to
            // "".
            String Nazwa = this.getParameter("Lista");
            try{
                if(Nazwa.equals(""))
                    KatalogRoboczy = "";
                else
                    KatalogRoboczy = Nazwa;
            }
            catch(Exception exError){}
        }
        catch(Exception exError){}

        // okno główne (formatka)
        Frame.setSize(ROZ_APLETU_W,ROZ_APLETU_H);
        // Both the unused Frame and the applet itself are sized to 1240 x 640. ramka is sized the
        // same so its border surrounds the full area.
        setSize(ROZ_APLETU_W,ROZ_APLETU_H);
        ramka = new JPanel();
        ramka.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        ramka.setSize(ROZ_APLETU_W,ROZ_APLETU_H);
        ramka.setBackground(KOLOR_TLA);
        getContentPane().add(ramka);

        // Pauses 200 ms before building the panels; an interruption is ignored and construction
        // continues.
        try{
            // czekam troche.
            Thread.sleep(200);
        }catch(Exception exError){};

        // panel glowny
        PanelGlowny = new JPanel(); 
        // Maximum, minimum and preferred sizes are all 1090 x 590. ramka keeps JPanel's default
        // FlowLayout, which sizes children by their preferred size, so the preferred size is the
        // one that applies here.
        PanelGlowny.setMaximumSize(new Dimension(ROZ_PGL_W,ROZ_PGL_H));
        PanelGlowny.setMinimumSize(new Dimension(ROZ_PGL_W,ROZ_PGL_H));
        PanelGlowny.setPreferredSize(new Dimension(ROZ_PGL_W,ROZ_PGL_H));
        PanelGlowny.setBackground(KOLOR_TLA);
        PanelGlowny.setBorder(new TitledBorder(null,"",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,FONT_OPIS,K_OPIS));
        // Starts hidden, and FlowLayout skips invisible children. At first only the login, key and
        // status panels take space in ramka.
        PanelGlowny.setVisible(false);

        //Panel Logowania
        PanelLogowania = new JPanelLogowania();

        // panel statusu
        PanelStatusu.setMaximumSize(new Dimension(ROZ_PSTAT_W,ROZ_PSTAT_H));
        PanelStatusu.setMinimumSize(new Dimension(ROZ_PSTAT_W,ROZ_PSTAT_H));
        PanelStatusu.setPreferredSize(new Dimension(ROZ_PSTAT_W,ROZ_PSTAT_H));
        PanelStatusu.setBorder(new TitledBorder(null,"",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,FONT_OPIS,K_OPIS));
        PanelStatusu.setBackground(KOLOR_TLA);
        // GridLayout(1, 3, 5, 5) gives three equal cells with 5-pixel gaps, filled in add order:
        // KOM, STAT, APK. GridLayout ignores the BorderLayout constraints passed to add below.
        PanelStatusu.setLayout(new GridLayout(1,3,5,5));

        LabelStatusKOM.setBackground(KOLOR_TLA);
        LabelStatusSTAT.setBackground(KOLOR_TLA);
        LabelStatusAPK.setBackground(KOLOR_TLA);

        PanelStatusu.add(LabelStatusKOM,BorderLayout.CENTER);
        PanelStatusu.add(LabelStatusSTAT,BorderLayout.WEST);
        PanelStatusu.add(LabelStatusAPK,BorderLayout.WEST);

        PanelStatusu.setVisible(true);

        // inicjuje serwer
        try{
            // USERSystem is run as a Runnable on its own thread, started before any controller or
            // parameter is added. AddSterownik and the AddParametr calls therefore run on the
            // applet thread while the server thread is already running. If anything here throws,
            // init_sterowniki is skipped and STER stays 0.
            SerwerMDB = new USERSystem(ADRES_LOG_SER,9020);
            Thread serwerThread = new Thread(SerwerMDB);
            serwerThread.start();
            init_sterowniki();
        }
        catch(Exception exError){
            log("ERROR init SerwerMDB");
        }
        // Runs outside the server try, so it also runs after a failed server start. In that case
        // its first AddParametr throws on the null SerwerMDB, its own catch logs, and every
        // parameter field keeps its initializer.
        init_parametryMDB();

        // inicjuje panele danych
        init_panele();

        // panel klawiszy
        PanelKlawiszy = new JPanelKlawiszy();

        // Add order is the FlowLayout order: login, main, keys, status.
        ramka.add(PanelLogowania);
        ramka.add(PanelGlowny);
        ramka.add(PanelKlawiszy);
        ramka.add(PanelStatusu);

        // ramka stays hidden while the optional WizualPanel steps run, so nothing shows until the
        // directory step below has finished.
        ramka.setVisible(false);

        // These calls are not inside a try. If init_panele failed before creating oknoWizual, the
        // NullPointerException leaves init here, the CSV directory is not created, and ramka stays
        // hidden.
        if(!TRYB_BASIC){
            if(TRYB_EDYCJI_APLIKACJI)
                oknoWizual.DialogEditPar();

            if(TRYB_LADOWANIA_KOMPONENTOW_GRAFICZNYCH)
                oknoWizual.LadujKomponenty();

            if(TRYB_EDYCJI_APLIKACJI)
                oknoWizual.OknoDodawaniaKomponentow();
        }

        // utworzenie katalogu na pliki csv
        try{
            // File.mkdir creates only the last path level and returns false rather than throwing
            // on failure; the catch handles only exceptions such as a SecurityException.
            File plikcsv = new File(KATALOG_ROBOCZY);
            if(!plikcsv.exists()){
                plikcsv.mkdir();
                log("Utworzono katalog "+KATALOG_ROBOCZY);
            }
        }catch(Exception exc){
            log("Błąd tworzenia katalogu "+KATALOG_ROBOCZY+" "+exc);
        }
        // Shown only after every earlier step has run, including a failed server start, which each
        // step logs.
        ramka.setVisible(true);

    }

    /**
     * Registers the single controller at ADR.RS_TIBBO_1. STER keeps the returned index for every
     * later parameter and value call; SerwerMDB must already exist.
     */
    private void init_sterowniki(){
        STER = SerwerMDB.AddSterownik(ADR.RS_TIBBO_1);
    }

    /**
     * Each AddParametr call returns an index, which replaces the field's initial register number.
     * There are two call forms: a numeric one with label, unit, address, minimum, maximum and a
     * final int, and an enumerated one with label, raw values, matching display labels and
     * address. One try covers every call, so a failure at TCO leaves TZEW and TZSR holding indices
     * while TCO and all later fields keep their initializers.
     */
    public void init_parametryMDB(){
        try{

            // The measured outside temperature is read from address ADR.TZEW_WYS. The index lands
            // in TZEW, replacing its initial 4066.
            TZEW = SerwerMDB.AddParametr(STER, false, false, true, "Temp. zewnętrzna", "°C", ADR.TZEW_WYS, -380, 1600, 1);

            TZSR = SerwerMDB.AddParametr(STER, false, false, true, "Średnia temp. zewnętrzna", "°C", ADR.TZSR, -380, 1600, 1);

            TCO = SerwerMDB.AddParametr(STER, false, false, true, "Temp. CO", "°C", ADR.TCO, -380, 1600, 1);

            TPOW = SerwerMDB.AddParametr(STER, false, false, true, "Temp. powrotu", "°C", ADR.TPOW, -380, 1600, 1);

            TCWU = SerwerMDB.AddParametr(STER, false, false, true, "Temp. CWU", "°C", ADR.TCWU, -380, 1600, 1);

            TBUF = SerwerMDB.AddParametr(STER, false, false, true, "Temp. bufora CWU", "°C", ADR.TBUF, -380, 1600, 1);

            // temperatury i nastawy dla CO

            CO_TZAD = SerwerMDB.AddParametr(STER, true, false, true, "Temp. zadana CO", "°C", ADR.CO_TZAD, -380, 1600, 1);

            POW_TZAD= SerwerMDB.AddParametr(STER, true, false, true, "Temp. maksymalna powrotu", "°C", ADR.POW_TZAD, -380, 1600, 1);

            CWU_TZAD = SerwerMDB.AddParametr(STER, true, false, true, "Temp. zadana CWU", "°C", ADR.CWU_TZAD, -380, 1600, 1);

            // wejścia cyfrowe

            WE_FERIE = SerwerMDB.AddParametr(STER, false, false, true, "Wejście FERIE", new int[] {0,1},
                    new String[] {"Rozwarte","Zwarte"}, ADR.WE_FERIE);

            // wyjścia cyfrowe
            WY_PCO = SerwerMDB.AddParametr(STER, false, false, true, "Pompa CO", new int[] {0,1,100},
                        new String[] {"Wyłączona","Załączona","Załączona"}, ADR.WY_PCO);

            // wyjścia cyfrowe
            WY_PCWU = SerwerMDB.AddParametr(STER, false, false, true, "Pompa ładująca CWU", new int[] {0,1,100},
                        new String[] {"Wyłączona","Załączona","Załączona"}, ADR.WY_PCWU);

            // wyjścia cyfrowe
            WY_PCCW = SerwerMDB.AddParametr(STER, false, false, true, "Pompa cyrkulacji CWU", new int[] {0,1,100},
                        new String[] {"Wyłączona","Załączona","Załączona"}, ADR.WY_PCCW);

            WY_ZCO = SerwerMDB.AddParametr(STER, false, false, true, "Zawór CO", new int[] {0,1,2},
                        new String[] {"Stop","Otwieranie","Zamykanie"}, ADR.WY_ZCO);

            // A numeric 0..100 % parameter on address ADR.WY_ZCWU. Its index goes into WY_ZCWU_AN,
            // while the WY_ZCWU field keeps 4071.
            WY_ZCWU_AN = SerwerMDB.AddParametr(STER, false, false, true, "Zawór CWU", "%", ADR.WY_ZCWU, 0, 100, 0);

            // Raw value 0 is "Ferie", 1 "Tygodniowy" and 2 "Stop". AktualizacjaKomponentow shows
            // PAR_DNI only when this register reads 0. setParametrHelp attaches text by index, so
            // it must follow the AddParametr call that produced that index.
            PAR_PRG = SerwerMDB.AddParametr(STER, false, true, true, "Program pracy", new int[] {0,1,2},
                    new String[] {"Ferie","Tygodniowy","Stop"}, ADR.PAR_PRG);
            String HelpParPRG = "Program pracy regulatora.";
            SerwerMDB.setParametrHelp(PAR_PRG, HelpParPRG);

            PAR_DNI = SerwerMDB.AddParametr(STER, false, true, true, "Czas trwania programu Ferie", "dni", ADR.PAR_DNI, 0, 90, 0);
            String HelpParDNI = "Ilość dni obowiązywania programu Ferie.";
            SerwerMDB.setParametrHelp(PAR_DNI, HelpParDNI);

            // After this call GODZINY, and MINUTY below, hold parameter indices, not their initial
            // 4002 and 4001. Both span a clock range: 0..23 hours and 0..59 minutes.
            GODZINY = SerwerMDB.AddParametr(STER, false, true, false, "Czas-godziny", " :", ADR.GODZINY, 0, 23, 3);
            String HelpParGODZINY = "Godziny bieżącego czasu dnia.";
            SerwerMDB.setParametrHelp(GODZINY, HelpParGODZINY);

            MINUTY = SerwerMDB.AddParametr(STER, false, true, false, "Czas-minuty", "", ADR.MINUTY, 0, 59, 3);
            String HelpParMINUTY = "Minuty bieżącego czasu dnia.";
            SerwerMDB.setParametrHelp(MINUTY, HelpParMINUTY);

            // Days are numbered from 0 for "Poniedziałek" to 6 for "Niedziela". The register used
            // is ADR.DZIEN_TYG, while the index is stored in DZIEN.
            DZIEN = SerwerMDB.AddParametr(STER, false, true, false, "Dzień", new int[] {0,1,2,3,4,5,6},
                    new String[] {"Poniedziałek","Wtorek","Środa","Czwartek","Piątek","Sobota","Niedziela"}, ADR.DZIEN_TYG);
            String HelpParDZIEN = "Bieżący dzień tygodnia.";
            SerwerMDB.setParametrHelp(DZIEN, HelpParDZIEN);

            // Raw value 0 is "Lato", 1 "Zima" and 2 "Auto". The threshold below, PAR_TPROGZL, is
            // limited to 5..35.
            PAR_TRYB = SerwerMDB.AddParametr(STER, false, true, true, "Tryb Zima/Lato", new int[] {0,1,2},
                    new String[] {"Lato","Zima","Auto"}, ADR.PAR_TRYB);
            String HelpParTRYB = "Tryb pracy regulatora. Opcja Auto powoduje automatyczną zminę "
                    + "trybu Zima/Lato w zależności od średniej temperatury zewnętrznej.";
            SerwerMDB.setParametrHelp(PAR_TRYB, HelpParTRYB);

            PAR_TPROGZL = SerwerMDB.AddParametr(STER, false, true, true, "Temp. progu Zima/Lato", "°C", ADR.PAR_TPROGZL, 5, 35, 0);
            String HelpParTPROGZL = "Temperatura progu zmiany trybu Zima/Lato.";
            SerwerMDB.setParametrHelp(PAR_TPROGZL, HelpParTPROGZL);

            // parametry grupy nastawy CO

            PAR_CO_TYPREG = SerwerMDB.AddParametr(STER, true, true, true, "Typ regulacji", new int[] {0,1},
                    new String[] {"Pogodowa","Stałowartościowa"}, ADR.PAR_CO_TYPREG);
            String HelpParCO_TYPREG = "Typ regulacji w obwodzie CO.";
            SerwerMDB.setParametrHelp(PAR_CO_TYPREG, HelpParCO_TYPREG);

            // The four heating-curve points T(-15), T(0), T(8) and T(20) each accept 5..90.
            // init_panele places them in column 1 of the CO settings panel in this order.
            PAR_CO_T_15 = SerwerMDB.AddParametr(STER, false, true, true, "T(-15)", "°C", ADR.PAR_CO_T_15, 5, 90, 0);
            String HelpParCO_T_15 = "Punkt T(-15) krzywej grzania.";
            SerwerMDB.setParametrHelp(PAR_CO_T_15, HelpParCO_T_15);

            PAR_CO_T0 = SerwerMDB.AddParametr(STER, false, true, true, "T(0)", "°C", ADR.PAR_CO_T0, 5, 90, 0);
            String HelpParCO_T0 = "Punkt T(0) krzywej grzania.";
            SerwerMDB.setParametrHelp(PAR_CO_T0, HelpParCO_T0);

            PAR_CO_T8 = SerwerMDB.AddParametr(STER, false, true, true, "T(8)", "°C", ADR.PAR_CO_T8, 5, 90, 0);
            String HelpParCO_T8 = "Punkt T(8) krzywej grzania.";
            SerwerMDB.setParametrHelp(PAR_CO_T8, HelpParCO_T8);

            PAR_CO_T20 = SerwerMDB.AddParametr(STER, false, true, true, "T(20)", "°C", ADR.PAR_CO_T20, 5, 90, 0);
            String HelpParCO_T20 = "Punkt T(20) krzywej grzania.";
            SerwerMDB.setParametrHelp(PAR_CO_T20, HelpParCO_T20);

            PAR_CO_TZAD = SerwerMDB.AddParametr(STER, false, true, true, "Temp. zadana CO", "°C", ADR.PAR_CO_TZAD, 5, 99, 0);
            String HelpParCO_TZAD = "Zadana wartość temperatury CO dla regulacji stałowartościowej.";
            SerwerMDB.setParametrHelp(PAR_CO_TZAD, HelpParCO_TZAD);

            // The range -50..50 allows a negative shift, unlike the other CO setpoints, which
            // start at 5.
            PAR_CO_DELTFER = SerwerMDB.AddParametr(STER, false, true, true, "Delta temp. ferie", "°C", ADR.PAR_CO_DELTFER, -50, 50, 0);
            String HelpParCO_DELTFER = "Wartość przesunięcia temperatury zadanej dla obwodu CO w trybie Ferie.";
            SerwerMDB.setParametrHelp(PAR_CO_DELTFER, HelpParCO_DELTFER);

            PAR_CO_TMAX = SerwerMDB.AddParametr(STER, true, true, true, "Maksymalna temp. CO", "°C", ADR.PAR_CO_TMAX, 5, 90, 0);
            String HelpParCO_TMAX = "Maksymalna temperatura wody instalacyjnej.";
            SerwerMDB.setParametrHelp(PAR_CO_TMAX, HelpParCO_TMAX);

            PAR_CO_TMIN = SerwerMDB.AddParametr(STER, true, true, true, "Minimalna temp. CO", "°C", ADR.PAR_CO_TMIN, 5, 90, 0);
            String HelpParCO_TMIN = "Minimalna temperatura wody instalacyjnej.";
            SerwerMDB.setParametrHelp(PAR_CO_TMIN, HelpParCO_TMIN);

            PAR_CO_KP = SerwerMDB.AddParametr(STER, true, true, true, "PI - Kp", "", ADR.PAR_CO_KP, 1, 200, 1);
            String HelpParCO_KP = "Wzmocnienie regulatora PI obwodu CO.";
            SerwerMDB.setParametrHelp(PAR_CO_KP, HelpParCO_KP);

            PAR_CO_TI = SerwerMDB.AddParametr(STER, true, true, true, "PI - Ti", "s", ADR.PAR_CO_TI, 0, 999, 0);
            String HelpParCO_TI = "Czas całkowania regulatora PI obwodu CO.";
            SerwerMDB.setParametrHelp(PAR_CO_TI, HelpParCO_TI);

            PAR_CO_TPS = SerwerMDB.AddParametr(STER, true, true, true, "Czas przejścia siłownika", "s", ADR.PAR_CO_TPS, 1, 999, 0);
            String HelpParCO_TPS = "Czas przejścia siłownika CO od pełnego otwarcia do całkowitego zamknięcia.";
            SerwerMDB.setParametrHelp(PAR_CO_TPS, HelpParCO_TPS);

            // parametry grupy nastawy CWU

            PAR_CWU_TEKO = SerwerMDB.AddParametr(STER, false, true, true, "Temp. ekonomiczna", "°C", ADR.PAR_CWU_TEKO, 5, 70, 0);
            String HelpParCWU_TEKO = "Zadana wartość obniżonej (ekonomicznej) temperatury CWU.";
            SerwerMDB.setParametrHelp(PAR_CWU_TEKO, HelpParCWU_TEKO);

            PAR_CWU_TKMF = SerwerMDB.AddParametr(STER, false, true, true, "Temp. komfortowa", "°C", ADR.PAR_CWU_TKMF, 5, 70, 0);
            String HelpParCWU_TKMF = "Zadana wartość komfortowej temperatury CWU.";
            SerwerMDB.setParametrHelp(PAR_CWU_TKMF, HelpParCWU_TKMF);

            PAR_CWU_TFER = SerwerMDB.AddParametr(STER, false, true, true, "Temp. w trybie ferie", "°C", ADR.PAR_CWU_TFER, 5, 70, 0);
            String HelpParCWU_TFER = "Zadana wartość temperatury CWU w trybie ferie.";
            SerwerMDB.setParametrHelp(PAR_CWU_TFER, HelpParCWU_TFER);

            PAR_CWU_PRIOR = SerwerMDB.AddParametr(STER, false, true, true, "Priorytet CWU", new int[] {0,1},
                    new String[] {"Nie","Tak"}, ADR.PAR_CWU_PRIOR);
            String HelpParCWU_PRIOR = "Priorytet pracy obwodu CWU.";
            SerwerMDB.setParametrHelp(PAR_CWU_PRIOR, HelpParCWU_PRIOR);

            // Raw value 0 is "Wyłączona", 1 "Załączona" and 2 "Automatycznie". The interval and
            // start-hour parameters that follow belong to the automatic option according to their
            // help texts.
            PAR_CWU_DEZYNF = SerwerMDB.AddParametr(STER, false, true, true, "Dezynfekcja", new int[] {0,1,2},
                    new String[] {"Wyłączona","Załączona","Automatycznie"}, ADR.PAR_CWU_DEZYNF);
            String HelpParCWU_DEZYNF = "Dezynfekcja instalacji CWU.";
            SerwerMDB.setParametrHelp(PAR_CWU_DEZYNF, HelpParCWU_DEZYNF);

            PAR_CWU_DEZDNI = SerwerMDB.AddParametr(STER, true, true, true, "Dezynfekcja (co ile dni)", "dni", ADR.PAR_CWU_DEZDNI, 0, 99, 0);
            String HelpParCWU_DEZDNI = "Interwał kolejnych programów dezynfekcji CWU realizowanych w trybie automatycznym.";
            SerwerMDB.setParametrHelp(PAR_CWU_DEZDNI, HelpParCWU_DEZDNI);

            PAR_CWU_DEZCZAS = SerwerMDB.AddParametr(STER, true, true, true, "Dezynfekcja (czas rozpoczęcia)", "godz", ADR.PAR_CWU_DEZCZAS, 0, 23, 3);
            String HelpParCWU_DEZCZAS = "Godznia rozpoczęcia programu dezynfekcji CWU realizowanego w trybie automatycznym.";
            SerwerMDB.setParametrHelp(PAR_CWU_DEZCZAS, HelpParCWU_DEZCZAS);

            PAR_CWU_DELTA = SerwerMDB.AddParametr(STER, true, true, true, "Delta temp. CWU", "°C", ADR.PAR_CWU_DELTA, 1, 30, 0);
            String HelpParCWU_DELTA = "Obniżenie temperatury bufora CWU w stosunku do zadanej wartości CWU.";
            SerwerMDB.setParametrHelp(PAR_CWU_DELTA, HelpParCWU_DELTA);

            PAR_CWU_HIST = SerwerMDB.AddParametr(STER, true, true, true, "Histereza", "°C", ADR.PAR_CWU_HIST, 1, 9, 0);
            String HelpParCWU_HIST = "Histereza regulacji CWU.";
            SerwerMDB.setParametrHelp(PAR_CWU_HIST, HelpParCWU_HIST);

            PAR_CWU_KP = SerwerMDB.AddParametr(STER, true, true, true, "PID - Kp", "", ADR.PAR_CWU_KP, 1, 200, 1);
            String HelpParCWU_KP = "Wzmocnienie regulatora PID obwodu CWU.";
            SerwerMDB.setParametrHelp(PAR_CWU_KP, HelpParCWU_KP);

            PAR_CWU_TI = SerwerMDB.AddParametr(STER, true, true, true, "PID - Ti", "s", ADR.PAR_CWU_TI, 0, 999, 0);
            String HelpParCWU_TI = "Czas całkowania regulatora PID obwodu CWU.";
            SerwerMDB.setParametrHelp(PAR_CWU_TI, HelpParCWU_TI);

            PAR_CWU_TD = SerwerMDB.AddParametr(STER, true, true, true, "PID - Td", "s", ADR.PAR_CWU_TD, 0, 999, 0);
            String HelpParCWU_TD = "Czas różniczkowania regulatora PID obwodu CWU.";
            SerwerMDB.setParametrHelp(PAR_CWU_TD, HelpParCWU_TD);

            // parametry grupy nastawy CCW

            PAR_CCW_T_ZAL = SerwerMDB.AddParametr(STER, true, true, true, "Czas załączenia CCW", "s", ADR.PAR_CCW_T_ZAL, 0, 99, 0);
            String HelpParCCW_T_ZAL = "Czas załączenia pompy cyrkulacji CWU.";
            SerwerMDB.setParametrHelp(PAR_CCW_T_ZAL, HelpParCCW_T_ZAL);

            PAR_CCW_T_WYL = SerwerMDB.AddParametr(STER, true, true, true, "Czas wyłączenia CCW", "min", ADR.PAR_CCW_T_WYL, 0, 99, 0);
            String HelpParCCW_T_WYL = "Czas wyłączenia pompy cyrkulacji CWU.";
            SerwerMDB.setParametrHelp(PAR_CCW_T_WYL, HelpParCCW_T_WYL);

            // parametry grupy programy CO

            PROG_CO_OBW = SerwerMDB.AddParametr(STER,false,false,true, "Obwód", new int[] {0,1},
                    new String[] {"CO","CO"}, 0);
            String HelpProgCO_OBW = "Obwód dla którego wyświetlany jest program dobowy.";
            SerwerMDB.setParametrHelp(PROG_CO_OBW, HelpProgCO_OBW);

            // getParametr returns the object behind an index. The two calls mark it local and then
            // set its value to 0, in that order.
            SerwerMDB.getParametr(PROG_CO_OBW).SetLokalType(true);
            SerwerMDB.getParametr(PROG_CO_OBW).setValue(0);

            PROG_CO_DZIEN = SerwerMDB.AddParametr(STER, false, true, true, "Dzień tygodnia", new int[] {0,1,2,3,4,5,6},
                    new String[] {"Poniedziałek","Wtorek","Środa","Czwartek","Piątek","Sobota","Niedziela"}, ADR.PROG_CO_DZIEN);
            String HelpProgCO_DZIEN = "Dzień tygodnia na który wyświetlany jest program dobowy.";
            SerwerMDB.setParametrHelp(PROG_CO_DZIEN, HelpProgCO_DZIEN);

            // Values 0..6 are the weekdays, and the extra value 7 is labelled "Wybierz dzień
            // tygodnia".
            PROG_CO_COPY = SerwerMDB.AddParametr(STER, false, true, true, "Kopiowanie programu", new int[] {0,1,2,3,4,5,6,7},
                    new String[] {"Poniedziałek","Wtorek","Środa","Czwartek","Piątek","Sobota","Niedziela","Wybierz dzień tygodnia"}, ADR.PROG_CO_COPY);
            String HelpProgCO_COPY = "Wybór dnia tygodnia do którego będzie skopiowany wyświetlany program dobowy.";
            SerwerMDB.setParametrHelp(PROG_CO_COPY, HelpProgCO_COPY);

            // Uses the same addresses as PROG_GODZ1 and PROG_MIN1 of the CWU/CCW program below. It
            // is marked local and set to 0, and AktualizacjaProgramow sets both values back to 0
            // before drawing interval 0 of the CO program.
            PROG_CO_GODZ1 = SerwerMDB.AddParametr(STER, false, false, false, "Początek I przedziału - godziny", ":",ADR.PROG_GODZ1, 0, 24, 3);
            String HelpProgCO_GODZ1 = "Godziny początku I przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_CO_GODZ1, HelpProgCO_GODZ1);

            SerwerMDB.getParametr(PROG_CO_GODZ1).SetLokalType(true);
            SerwerMDB.getParametr(PROG_CO_GODZ1).setValue(0);

            PROG_CO_MIN1 = SerwerMDB.AddParametr(STER, false, false, false, "Początek I przedziału - minuty", "", ADR.PROG_MIN1, 0, 59, 3);
            String HelpProgCO_MIN1 = "Minuty początku I przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_CO_MIN1, HelpProgCO_MIN1);

            SerwerMDB.getParametr(PROG_CO_MIN1).SetLokalType(true);
            SerwerMDB.getParametr(PROG_CO_MIN1).setValue(0);

            // Each of the five CO intervals pairs a start hour (0..24), a start minute (0..59) and
            // a shift of -30..30. init_panele hands each triple to one AddPrzedzialKolumna call.
            PROG_CO_TZAD1 = SerwerMDB.AddParametr(STER, false, true, false, "Delta", "°C", ADR.PROG_CO_TZAD1, -30, 30, 0);
            String HelpProgCO_TZAD1 = "Przesunięcie krzywej grzania CO dla I przedziału.";
            SerwerMDB.setParametrHelp(PROG_CO_TZAD1, HelpProgCO_TZAD1);

            PROG_CO_GODZ2 = SerwerMDB.AddParametr(STER, false, true, false, "Początek II przedziału - godziny", ":", ADR.PROG_CO_GODZ2, 0, 24, 3);
            String HelpProgCO_GODZ2 = "Godziny początku II przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_CO_GODZ2, HelpProgCO_GODZ2);

            PROG_CO_MIN2 = SerwerMDB.AddParametr(STER, false, true, false, "Początek II przedziału - minuty", "",ADR.PROG_CO_MIN2, 0, 59, 3);
            String HelpProgCO_MIN2 = "Minuty początku II przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_CO_MIN2, HelpProgCO_MIN2);

            PROG_CO_TZAD2 = SerwerMDB.AddParametr(STER, false, true, false, "Delta", "°C", ADR.PROG_CO_TZAD2, -30, 30, 0);
            String HelpProgCO_TZAD2 = "Przesunięcie krzywej grzania CO dla II przedziału.";
            SerwerMDB.setParametrHelp(PROG_CO_TZAD2, HelpProgCO_TZAD2);

            PROG_CO_GODZ3 = SerwerMDB.AddParametr(STER, false, true, false, "Początek III przedziału - godziny", ":", ADR.PROG_CO_GODZ3, 0, 24, 3);
            String HelpProgCO_GODZ3 = "Godziny początku III przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_CO_GODZ3, HelpProgCO_GODZ3);

            PROG_CO_MIN3 = SerwerMDB.AddParametr(STER, false, true, false, "Początek III przedziału - minuty", "",ADR.PROG_CO_MIN3, 0, 59, 3);
            String HelpProgCO_MIN3 = "Minuty początku III przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_CO_MIN3, HelpProgCO_MIN3);

            PROG_CO_TZAD3 = SerwerMDB.AddParametr(STER, false, true, false, "Delta", "°C", ADR.PROG_CO_TZAD3, -30, 30, 0);
            String HelpProgCO_TZAD3 = "Przesunięcie krzywej grzania CO dla III przedziału.";
            SerwerMDB.setParametrHelp(PROG_CO_TZAD3, HelpProgCO_TZAD3);

            PROG_CO_GODZ4 = SerwerMDB.AddParametr(STER, false, true, false, "Początek IV przedziału - godziny", ":", ADR.PROG_CO_GODZ4, 0, 24, 3);
            String HelpProgCO_GODZ4 = "Godziny początku IV przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_CO_GODZ4, HelpProgCO_GODZ4);

            PROG_CO_MIN4 = SerwerMDB.AddParametr(STER, false, true, false, "Początek IV przedziału - minuty", "",ADR.PROG_CO_MIN4, 0, 59, 3);
            String HelpProgCO_MIN4 = "Minuty początku IV przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_CO_MIN4, HelpProgCO_MIN4);

            PROG_CO_TZAD4 = SerwerMDB.AddParametr(STER, false, true, false, "Delta", "°C", ADR.PROG_CO_TZAD4, -30, 30, 0);
            String HelpProgCO_TZAD4 = "Przesunięcie krzywej grzania CO dla IV przedziału.";
            SerwerMDB.setParametrHelp(PROG_CO_TZAD4, HelpProgCO_TZAD4);

            PROG_CO_GODZ5 = SerwerMDB.AddParametr(STER, false, true, false, "Początek V przedziału - godziny", ":", ADR.PROG_CO_GODZ5, 0, 24, 3);
            String HelpProgCO_GODZ5 = "Godziny początku V przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_CO_GODZ5, HelpProgCO_GODZ5);

            PROG_CO_MIN5 = SerwerMDB.AddParametr(STER, false, true, false, "Początek V przedziału - minuty", "",ADR.PROG_CO_MIN5, 0, 59, 3);
            String HelpProgCO_MIN5 = "Minuty początku V przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_CO_MIN5, HelpProgCO_MIN5);

            PROG_CO_TZAD5 = SerwerMDB.AddParametr(STER, false, true, false, "Delta", "°C", ADR.PROG_CO_TZAD5, -30, 30, 0);
            String HelpProgCO_TZAD5 = "Przesunięcie krzywej grzania CO dla V przedziału.";
            SerwerMDB.setParametrHelp(PROG_CO_TZAD5, HelpProgCO_TZAD5);

            // parametry grupy programy CWU/CCW

            // obieg CWU/CCW

            PROG_OBW =  SerwerMDB.AddParametr(STER,false,true,true,"Obwód", new int[] {0,1},
                    new String[] {"CWU","CCW"}, ADR.PROG_OBW);
            String HelpProgDOBOWY_OBW = "Obwód dla którego wyświetlany jest program dobowy.";
            SerwerMDB.setParametrHelp(PROG_OBW, HelpProgDOBOWY_OBW);

            PROG_DZIEN = SerwerMDB.AddParametr(STER, false, true, true, "Dzień tygodnia", new int[] {0,1,2,3,4,5,6},
                    new String[] {"Poniedziałek","Wtorek","Środa","Czwartek","Piątek","Sobota","Niedziela"}, ADR.PROG_DZIEN);
            String HelpProgDOBOWY_DZIEN = "Dzień tygodnia na który wyświetlany jest program dobowy.";
            SerwerMDB.setParametrHelp(PROG_DZIEN, HelpProgDOBOWY_DZIEN);

            PROG_COPY = SerwerMDB.AddParametr(STER, false, true, true, "Kopiowanie programu", new int[] {0,1,2,3,4,5,6,7},
                    new String[] {"Poniedziałek","Wtorek","Środa","Czwartek","Piątek","Sobota","Niedziela","Wybierz dzień tygodnia"}, ADR.PROG_COPY);
            String HelpProgDOBOWY_COPY = "Wybór dnia tygodnia do którego będzie skopiowany wyświetlany program dobowy.";
            SerwerMDB.setParametrHelp(PROG_COPY, HelpProgDOBOWY_COPY);

            // Per their labels, GODZ1/MIN1 start interval I, GODZ2/MIN2 end it, GODZ3/MIN3 start
            // interval II and GODZ4/MIN4 end it. AddPrzedzial1 and AddPrzedzial2 receive them in
            // this start/end order.
            PROG_GODZ1 = SerwerMDB.AddParametr(STER, false, true, false, "Początek I przedziału - godziny", ":",ADR.PROG_GODZ1, 0, 24, 3);
            String HelpProgDOBOWY_GODZ1 = "Godziny początku I przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_GODZ1, HelpProgDOBOWY_GODZ1);

            PROG_MIN1 = SerwerMDB.AddParametr(STER, false, true, false, "Początek I przedziału - minuty", "",ADR.PROG_MIN1, 0, 59, 3);
            String HelpProgDOBOWY_MIN1 = "Minuty początku I przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_MIN1, HelpProgDOBOWY_MIN1);

            PROG_GODZ2 = SerwerMDB.AddParametr(STER, false, true, false, "Koniec I przedziału - godziny", ":",ADR.PROG_GODZ2, 0, 24, 3);
            String HelpProgDOBOWY_GODZ2 = "Godziny końca I przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_GODZ2, HelpProgDOBOWY_GODZ2);

            PROG_MIN2 = SerwerMDB.AddParametr(STER, false, true, false, "Koniec I przedziału - minuty", "",ADR.PROG_MIN2, 0, 59, 3);
            String HelpProgDOBOWY_MIN2 = "Minuty końca I przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_MIN2, HelpProgDOBOWY_MIN2);

            PROG_GODZ3 = SerwerMDB.AddParametr(STER, false, true, false, "Początek II przedziału - godziny", ":",ADR.PROG_GODZ3, 0, 24, 3);
            String HelpProgDOBOWY_GODZ3 = "Godziny początku II przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_GODZ3, HelpProgDOBOWY_GODZ3);

            PROG_MIN3 = SerwerMDB.AddParametr(STER, false, true, false, "Początek II przedziału - minuty", "",ADR.PROG_MIN3, 0, 59, 3);
            String HelpProgDOBOWY_MIN3 = "Minuty początku II przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_MIN3, HelpProgDOBOWY_MIN3);

            PROG_GODZ4 = SerwerMDB.AddParametr(STER, false, true, false, "Koniec II przedziału - godziny", ":",ADR.PROG_GODZ4, 0, 24, 3);
            String HelpProgDOBOWY_GODZ4 = "Godziny końca II przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_GODZ4, HelpProgDOBOWY_GODZ4);

            PROG_MIN4 = SerwerMDB.AddParametr(STER, false, true, false, "Koniec II przedziału - minuty", "",ADR.PROG_MIN4, 0, 59, 3);
            String HelpProgDOBOWY_MIN4 = "Minuty końca II przedziału czasowego.";
            SerwerMDB.setParametrHelp(PROG_MIN4, HelpProgDOBOWY_MIN4);

            // charakterystyki ograniczenia temperatury powrotu (P1, P2)

            PAR_POW_TZEW1 = SerwerMDB.AddParametr(STER, true, true, true, "Temp. zewnętrzna dla P1", "°C", ADR.PAR_POW_TZEW1, -30, 30, 0);
            String HelpParPAR_POW_TZEW1 = "Parametr określa temperaturę zewnętrzną dla punktu P1";
            SerwerMDB.setParametrHelp(PAR_POW_TZEW1, HelpParPAR_POW_TZEW1);

            PAR_POW_TZEW2 = SerwerMDB.AddParametr(STER, true, true, true, "Temp. zewnętrzna dla P2", "°C", ADR.PAR_POW_TZEW2, -30, 30, 0);
            String HelpParPAR_POW_TZEW2 = "Parametr określa temperaturę zewnętrzną dla punktu P2";
            SerwerMDB.setParametrHelp(PAR_POW_TZEW2, HelpParPAR_POW_TZEW2);

            PAR_POW_TPOW1 = SerwerMDB.AddParametr(STER, true, true, true, "Temp. powrotu dla P1", "°C", ADR.PAR_POW_TPOW1, 5, 90, 0);
            String HelpParPAR_POW_TPOW1 = "Parametr określa temperaturę powrotu dla punktu P1";
            SerwerMDB.setParametrHelp(PAR_POW_TPOW1, HelpParPAR_POW_TPOW1);

            PAR_POW_TPOW2 = SerwerMDB.AddParametr(STER, true, true, true, "Temp. powrotu dla P2", "°C", ADR.PAR_POW_TPOW2, 5, 90, 0);
            String HelpParPAR_POW_TPOW2 = "Parametr określa temperaturę powrotu dla punktu P2";
            SerwerMDB.setParametrHelp(PAR_POW_TPOW2, HelpParPAR_POW_TPOW2);

        }
        catch(Exception exError){
            // Logs a fixed message without the exception text, so the log does not show which call
            // failed.
            log("ERROR init_parametryMDB");
        }
    }

    public void init_WizualKomponent(){

    }

    // utworzenie paneli na parametry
    public void init_panele(){
        try{
            if(!TRYB_BASIC)
            {
                // panel wizualizacji
                PanelWizualizacji = new JParamPanel(0,false,false,"Wizualizacja");
                PanelWizualizacji.setMaximumSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
                PanelWizualizacji.setMinimumSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
                PanelWizualizacji.setPreferredSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
                PanelWizualizacji.setVisible(true);
                PanelWizualizacji.SetNazwa("Układ technologiczny");

                oknoWizual = new WizualPanel("grafika.dat", "rx910_smart_tech.jpg");
                oknoWizual.setMaximumSize(new Dimension(1065,530));
                oknoWizual.setMinimumSize(new Dimension(1065,530));
                oknoWizual.setPreferredSize(new Dimension(1065,530));

                PanelWizualizacji.add(oknoWizual);
            }
            else
            {

                // panel Stan wejść/wyjść
                PanelWizualizacji = new JParamPanel(0,false,true,"Stan wej/wyj");
                PanelWizualizacji.setMaximumSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
                PanelWizualizacji.setMinimumSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
                PanelWizualizacji.setPreferredSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
                PanelWizualizacji.setVisible(true);
                PanelWizualizacji.SetNazwa("Stan wejść i wyjść");

                PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(TZEW));
                PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(TCO));
                PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(TPOW));
                PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(TCWU));
                PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(TBUF));
                PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(WE_FERIE));

                 PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(TZSR));
                 PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(CO_TZAD));
                 PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(POW_TZAD));
                 PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(CWU_TZAD));


                 PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_PCO));
                 PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_ZCO));
                 PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_PCWU));
                 PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_ZCWU_AN));
                 PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_PCCW));
            }

            SMPanelZegarTryb = new JParamPanel(1,false,true,"Tryb");

            SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(PAR_PRG));
            SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(PAR_DNI));
            SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(PAR_TRYB));
            SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(PAR_TPROGZL));

            log("Panel nastawy CO1 ");
            SMPanelNastawyCO = new JParamPanel(2,false,true,"Nastawy CO");

            SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PAR_CO_TYPREG));
            SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PAR_CO_T_15));
            SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PAR_CO_T0));
            SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PAR_CO_T8));
            SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PAR_CO_T20));
            SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PAR_CO_TZAD));
            SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PAR_CO_DELTFER));

            SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PAR_CO_TMAX));
            SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PAR_CO_TMIN));
            SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PAR_CO_KP));
            SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PAR_CO_TI));
            SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PAR_CO_TPS));

            SMPanelNastawyCWU = new JParamPanel(3,false,true,"Nastawy CWU");

            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PAR_CWU_TEKO));
            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PAR_CWU_TKMF));
            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PAR_CWU_TFER));
            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PAR_CWU_PRIOR));
            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PAR_CWU_DEZYNF));
            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PAR_CWU_DEZDNI));
            SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PAR_CWU_DEZCZAS));

            SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(PAR_CWU_DELTA));
            SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(PAR_CWU_HIST));
            SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(PAR_CWU_KP));
            SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(PAR_CWU_TI));
            SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(PAR_CWU_TD));

            SMPanelNastawyCCW = new JParamPanel(4,true,true,"Nastawy CCW");

            SMPanelNastawyCCW.Kolumna1.add(SerwerMDB.getParametr(PAR_CCW_T_ZAL));
            SMPanelNastawyCCW.Kolumna1.add(SerwerMDB.getParametr(PAR_CCW_T_WYL));

            SMPanelProgramCO = new JProgram2Panel(5,"Program CO",false,true,PROG_CO_OBW,PROG_CO_DZIEN);
            SMPanelProgramCO.SetNazwa("Program CO - obniżenie/podwyższenie zadanej temperatury");

            SMPanelProgramCO.AddPrzedzialKolumna1(PROG_CO_GODZ1,PROG_CO_MIN1,PROG_CO_TZAD1,"przedział I");
            SMPanelProgramCO.SetPrzedzialKolumna1(0, true);

            SMPanelProgramCO.AddPrzedzialKolumna1(PROG_CO_GODZ2,PROG_CO_MIN2,PROG_CO_TZAD2,"przedział II");
            SMPanelProgramCO.SetPrzedzialKolumna1(1, true);

            SMPanelProgramCO.AddPrzedzialKolumna1(PROG_CO_GODZ3,PROG_CO_MIN3,PROG_CO_TZAD3,"przedział III");
            SMPanelProgramCO.SetPrzedzialKolumna1(2, true);

            SMPanelProgramCO.AddPrzedzialKolumna2(PROG_CO_GODZ4,PROG_CO_MIN4,PROG_CO_TZAD4,"przedział IV");
            SMPanelProgramCO.SetPrzedzialKolumna2(3, true);

            SMPanelProgramCO.AddPrzedzialKolumna2(PROG_CO_GODZ5,PROG_CO_MIN5,PROG_CO_TZAD5,"przedział V");
            SMPanelProgramCO.SetPrzedzialKolumna2(4, true);

            SMPanelProgramCO.AddKopuj(PROG_CO_COPY);

            // The CWU/CCW program panel uses PROG_OBW to switch circuits. It shows two start/end
            // intervals per day, plus the copy-to-day selector.
            SMPanelProgramCW = new JProgramPanel(6,"Programy CW",false,true,PROG_OBW,PROG_DZIEN);
            SMPanelProgramCW.SetNazwa("Programy CWU i CCW");

            SMPanelProgramCW.AddPrzedzial1(PROG_GODZ1,PROG_MIN1,PROG_GODZ2,PROG_MIN2);

            SMPanelProgramCW.AddPrzedzial2(PROG_GODZ3,PROG_MIN3,PROG_GODZ4,PROG_MIN4);

            SMPanelProgramCW.AddKopiowanie(PROG_COPY);

            // Panel 7 draws the two-point return-limit characteristic, with "Tpow" and "Tzew"
            // passed as axis labels.
            SMPanelKrzywaPowrotu = new JWykresCharakterystyk2pktPanel(7,false,false,"Ogr. powrotu","Charakterystyka ograniczania powrotu","Tpow","Tzew");

            SMPanelKrzywaPowrotu.AddPunkt1(PAR_POW_TZEW1, PAR_POW_TPOW1, "");
            SMPanelKrzywaPowrotu.AddPunkt2(PAR_POW_TZEW2, PAR_POW_TPOW2, "");

            // The chart, failure and status panels get numbers 8, 9 and 10; each helper catches
            // and logs its own failure.
            InitPanelWykresowCzasowych(8);
            InitPanelAwarii(9);
            InitPanelStatusu(10);

        } catch(Exception ex){
            log("ERROR init_panele "+ex);
        }
    }

    /**
     * Wraps the constructor so a failure is only logged. PanelWykresowCzasowych then keeps its
     * earlier value, null on the first call, and the chart and database methods using it throw and
     * log.
     */
    public static void InitPanelWykresowCzasowych(int ind){
        try{
            PanelWykresowCzasowych = new JWykresCzasowyPanel(ind, false, false, "Wykresy dobowe");
        }
        catch(Exception ex){
            log("ERROR init_panel_wykresow_czasowych "+ex);
        }
    }

    public static void InitPanelWykresowSrednich(int ind){
        try{
            PanelWykresowSrednich = new JWykresSrednichPanel(ind, false, false, "Średnie");
        }
        catch(Exception ex){
            log("ERROR init_panel_wykresow_srednich "+ex);
        }
    }

    /**
     * Creates the panel whose AktualizacjaDB serves database function 208 in ObslugaFunkcjiDB.
     */
    public static void InitPanelZmianyParametrow(int ind){
        try{
            PanelZmianyParametrow = new JZmianyParametrowPanel(ind, true, false, "Odczyt zmian");
        }
        catch(Exception ex){
            log("ERROR init_panel_wykresow_srednich "+ex);
        }
    }

    /**
     * Creates the panel whose AktualizacjaDB serves database function 209 in ObslugaFunkcjiDB.
     */
    public static void InitPanelAwarii(int ind){
        try{
            PanelAwarii = new JAwariaPanel(ind, true, false, "Odczyt awarii");
        }
        catch(Exception ex){
            log("ERROR init_panel_wykresow_srednich "+ex);
        }
    }


    /**
     * Creates the panel that AktualizacjaPaneli refreshes with Aktualizacja(true) while it is
     * visible.
     */
    public static void InitPanelStatusu(int ind){
        try{
            PanelOdczytuStatusu = new JOdczytuStatusPanel(ind, true);
        }
        catch(Exception ex){
            log("ERROR init_panel_wykresow_srednich "+ex);
        }
    }

    /**
     * Returns an empty string. The bound check reads PanelWykresowCzasowych with no try, so the
     * call throws NullPointerException if that panel was not created.
     */
    public static String GetNazwaTemperatury2(int index){
        String nazwa = "";
        if(index > PanelWykresowCzasowych.LiczbaWczytanychTemperatur)
            return "";
        return nazwa;
    }

    /**
     * Builds the query from the controller's type; for Typ "X" the table is rejestry_X. It queues
     * a USERRozkaz with code 205 and returns without waiting. Code 205 is the case that
     * ObslugaFunkcjiDB maps to OdczytListyTemperaturDB.
     */
    public static void OdczytListyTemperatur(){
        try{
                            String Pytanie = "SELECT nazwa,archiwizacja FROM rejestry_"+SerwerMDB.STEROWNIKI[STER].Typ;
                            SerwerMDB.AddRozkaz(new USERRozkaz(0,USERRozkaz.ZAPYTANIE_DB,205,Pytanie));

        }catch(Exception ex){
            log("ERROR OdczytListyTemperatur "+ex);
        }
    }

    /**
     * Reads the shared GLOBAL_CRS result, taking column 1 as a name and column 2 as an archive
     * flag. Rows ("TZEW",1), ("TCO",0), ("TCWU",1) give temp = {"tzew","tcwu"}, index 2 and
     * Temperatury "tzew,tcwu," with a trailing comma. More than 256 flagged rows overflow temp,
     * the outer catch logs, and the method returns false.
     */
    public static boolean OdczytListyTemperaturDB(){
        int index = 0;
        boolean Stat = false;
        String Temperatury="";
        String[] temp = new String[256];
        try{
            LabelStatusAPK.setText("Odczyt listy temperatur...");
            log("odp...");
            while(SerwerMDB.GLOBAL_CRS.next()){
                if(SerwerMDB.GLOBAL_CRS.getInt(2)==1){
                    temp[index]= SerwerMDB.GLOBAL_CRS.getString(1).toLowerCase();
                    Temperatury=Temperatury+temp[index]+",";
                        index++;
                }
            }
            try{
                // A failure while handing the list to the panels is logged here and does not stop
                // Stat from becoming true.
                PanelWykresowCzasowych.LiczbaWczytanychTemperatur = index;
                PanelWykresowCzasowych.TemperaturyWykresowCzasowych = Temperatury;
                PanelWykresowSrednich.AktualizacjaListy(temp,index);
            }catch(Exception ex){
                log("error "+ex);
            }
            log("wczytano "+index+" temperatury "+Temperatury);
            // Stat is set before the two setEnabled calls. If either chart panel is null there,
            // the outer catch logs but the method still returns true.
            Stat = true;
            PanelWykresowCzasowych.KL_PARAM.setEnabled(true);
            PanelWykresowSrednich.KL_PARAM.setEnabled(true);
        }
        catch(Exception ex){
            log("ERROR OdczytListyTemperatur "+ex);
        }

        try{
            // Closes the cursor in its own try after success or failure. An exception from close
            // is ignored.
            SerwerMDB.GLOBAL_CRS.close();
        }catch(Exception ex){}
        log("OdczytListyTemperaturDB "+Stat);
        return Stat;
    }

    // aktualizacja okien programow dobowych
    public static void AktualizacjaProgramow(){
        try{

            // akt panelu co obwod cwu
            if(SMPanelProgramCW.isVisible())
                SMPanelProgramCW.OknoProgramu.setValue(
                        SerwerMDB.getValue(STER, ADR.PROG_GODZ1), SerwerMDB.getValue(STER, ADR.PROG_GODZ2), SerwerMDB.getValue(STER, ADR.PROG_GODZ3), SerwerMDB.getValue(STER, ADR.PROG_GODZ4));

            // akt panl co
            if(SMPanelProgramCO.isVisible()){
                // Interval 0 of the CO program is redrawn from the two local parameters after they
                // are set to 0, not from a controller register.
                SerwerMDB.getParametr(PROG_CO_GODZ1).setValue(0);
                SerwerMDB.getParametr(PROG_CO_MIN1).setValue(0);

                SMPanelProgramCO.OknoProgramu.setValue(0, SerwerMDB.getParametr(PROG_CO_GODZ1).getValue(),
                        SerwerMDB.getValue(STER, ADR.PROG_CO_TZAD1));

                // Positions 1 to 4 read their hour and shift straight from the controller
                // registers via STER.
                SMPanelProgramCO.OknoProgramu.setValue(1, SerwerMDB.getValue(STER, ADR.PROG_CO_GODZ2),
                        SerwerMDB.getValue(STER, ADR.PROG_CO_TZAD2));

                SMPanelProgramCO.OknoProgramu.setValue(2, SerwerMDB.getValue(STER, ADR.PROG_CO_GODZ3),
                        SerwerMDB.getValue(STER, ADR.PROG_CO_TZAD3));

                SMPanelProgramCO.OknoProgramu.setValue(3, SerwerMDB.getValue(STER, ADR.PROG_CO_GODZ4),
                        SerwerMDB.getValue(STER, ADR.PROG_CO_TZAD4));

                SMPanelProgramCO.OknoProgramu.setValue(4, SerwerMDB.getValue(STER, ADR.PROG_CO_GODZ5),
                        SerwerMDB.getValue(STER, ADR.PROG_CO_TZAD5));

                SMPanelProgramCO.OknoProgramu.refresh();
            }

            // aktualizacja panelu krzywej powrotu
            if(SMPanelKrzywaPowrotu.isVisible()){
                SMPanelKrzywaPowrotu.Aktualizacja();
            }
        }catch(Exception ex){
            log("ERROR AktualizacjaProgramow "+ex);
        }
    }

    // aktualizacja paneli
    public static void AktualizacjaPaneli(){
        try{

            // panel odczytu
            if(PanelOdczytuStatusu.isVisible())
                PanelOdczytuStatusu.Aktualizacja(true);
        }catch(Exception ex){
            log("ERROR AktualizacjaPaneli "+ex);
        }
    }

    // aktualizacja komponentow graficznych aplikacji
    public static void AktualizacjaKomponentow(){
        try{
            // odczyt statusu komunikacji RS
            ((UniwersalStatusLabel)LabelStatusSTAT).setStatus(SerwerMDB.getValue(ADR.RS_TIBBO_1));

            log("AktualizacjaKomponentow");

            // widocznosc liczby dni zalezna od programu pracy
            switch(SerwerMDB.getValue(STER, ADR.PAR_PRG))
            {
                case 0: SerwerMDB.getParametr(PAR_DNI).setVisible(true); // FERIE
                break;
                case 2: SerwerMDB.getParametr(PAR_DNI).setVisible(false); // STOP
                break;
                default: SerwerMDB.getParametr(PAR_DNI).setVisible(false);
                break;
            }


            // sprawdzam rodzaj regulacji CO
            if(SerwerMDB.getValue(STER, ADR.PAR_CO_TYPREG) == 0)
            {
                SerwerMDB.setParametrStatus(PAR_CO_TZAD, false);
                SerwerMDB.setParametrStatus(PAR_CO_T_15, true);
                SerwerMDB.setParametrStatus(PAR_CO_T0, true);
                SerwerMDB.setParametrStatus(PAR_CO_T8, true);
                SerwerMDB.setParametrStatus(PAR_CO_T20, true);
            }
            else
            {
                SerwerMDB.setParametrStatus(PAR_CO_TZAD, true);
                SerwerMDB.setParametrStatus(PAR_CO_T_15, false);
                SerwerMDB.setParametrStatus(PAR_CO_T0, false);
                SerwerMDB.setParametrStatus(PAR_CO_T8, false);
                SerwerMDB.setParametrStatus(PAR_CO_T20, false);
            }

            // sprawdzam czy regulacja powrotu jest załączona
            if(SerwerMDB.getValue(STER, ADR.KONF_POW) == 0)
            {
                SerwerMDB.setParametrStatus(TPOW, false);
                SerwerMDB.setParametrStatus(POW_TZAD, false);
                Panele[SMPanelKrzywaPowrotu.Numer].KL_PARAM.setVisible(false);
            }
            else
            {
                SerwerMDB.setParametrStatus(TPOW, true);
                SerwerMDB.setParametrStatus(POW_TZAD, true);

                if(TrybSerwis()){
                    Panele[SMPanelKrzywaPowrotu.Numer].KL_PARAM.setVisible(true);
                }
                else Panele[SMPanelKrzywaPowrotu.Numer].KL_PARAM.setVisible(false);
            }

            // sprawdza konfig. obw. cwu
            if(SerwerMDB.getValue(STER, ADR.KONF_CWU) == 0)
            {
                SerwerMDB.setParametrStatus(TCWU, false);
                SerwerMDB.setParametrStatus(TBUF, false);
                SerwerMDB.setParametrStatus(WY_PCWU, false);
                SerwerMDB.setParametrStatus(WY_ZCWU_AN, false);
                SerwerMDB.setParametrStatus(CWU_TZAD, false);
                Panele[SMPanelNastawyCWU.Numer].KL_PARAM.setVisible(false);
            }
            else
            {
                SerwerMDB.setParametrStatus(TCWU, true);

                if(SerwerMDB.getValue(STER, ADR.KONF_CWU) == 2)
                {
                    SerwerMDB.setParametrStatus(TBUF, true);
                    SerwerMDB.setParametrStatus(WY_PCWU, true);
                }
                else
                {
                    SerwerMDB.setParametrStatus(TBUF, false);
                    SerwerMDB.setParametrStatus(WY_PCWU, false);
                }

                SerwerMDB.setParametrStatus(CWU_TZAD, true);
                Panele[SMPanelNastawyCWU.Numer].KL_PARAM.setVisible(true);
            }

            // sprawdza nastawy CCW
            if(SerwerMDB.getValue(STER, ADR.KONF_CWU) != 0)
            {
                if(TrybSerwis()){
                    Panele[SMPanelNastawyCCW.Numer].KL_PARAM.setVisible(true);
                }
                else Panele[SMPanelNastawyCCW.Numer].KL_PARAM.setVisible(false);

                SerwerMDB.setParametrStatus(WY_PCCW, true);
            }
            else
            {
                Panele[SMPanelNastawyCCW.Numer].KL_PARAM.setVisible(false);
                SerwerMDB.setParametrStatus(WY_PCCW, false);
            }


            // panel programy obiegi cwu/ccw
            if((SerwerMDB.getValue(STER, ADR.KONF_CWU) == 0) &&
               (SerwerMDB.getValue(STER, ADR.KONF_CWU) == 0))
                Panele[SMPanelProgramCW.Numer].KL_PARAM.setVisible(false);
            else
                Panele[SMPanelProgramCW.Numer].KL_PARAM.setVisible(true);

            // aktualizacja zakresow komponentow
            AktualizacjaZakresowKomponentow();
        }
        catch(Exception ex){
            log("AktualizacjaKomponentow "+ex);
        }
    }

    // aktualizacja zakresow komponentow
    public static void AktualizacjaZakresowKomponentow(){

    }

    // aktualizacja dodatkowych rozkazow komunikacji
    public static void DodatkoweRozkazy(){

    }

    // aktualizacje wykresow
    public static void AktualizacjaWykresow(boolean Odswiez){
        try{
            if(PanelWykresowCzasowych.isVisible())
                PanelWykresowCzasowych.Aktualizacja(Odswiez);

            if(PanelWykresowSrednich.isVisible())
                PanelWykresowSrednich.Aktualizacja(Odswiez);

        }catch(Exception ex){
            log("ERROR AktualizacjaWykresow(NOWE):\n"+ex);
        }
    }

    public static void drawWizualPanel(){
    }

    // metoda wykorzystywana przed zmiana sterownika
    public static void ZmianaSterownika(){
        try{
            SerwerMDB.CzekajPoZamknieciuPolaczenia = false;
            SerwerMDB.SystemStop(false);
            SerwerMDB.ClearRozkaz();
        }
        catch(Exception ex){}
    }

    

    /**
     * start and stop leave the server thread and panels untouched; only destroy signals SerwerMDB.
     */
    @Override
    public void start(){}

    @Override
    public void stop(){}

    /**
     * Sets ZamknijPolaczenieTCP first, then writes an empty status to KatalogRoboczy + "stat.dat".
     * If SerwerMDB is null, the outer catch swallows the NullPointerException and the file is not
     * written.
     */
    @Override
    public void destroy(){
        try{
            SerwerMDB.ZamknijPolaczenieTCP = true;
            try{
                StatusPlik Info = new StatusPlik(KatalogRoboczy+"stat.dat");
                Info.ZapiszStatus("");
            }
            catch(Exception exError){}
        }
        catch(Exception exError){}
    }

    // komunikaty na konsole
    public static void log(String msg){
        // Prefixes every message, so log("init...") prints "MDB Aplet init..." on standard output.
        try{ System.out.println("MDB Aplet "+msg);
        }
        catch(Exception exError){}
    }

    // status apletu
    public void Status(String stat){
            // Shows "Status: " followed by stat through Applet.showStatus, for example "Status:
            // OK".
            showStatus("Status: " + stat);
    }



	/*****************************************************************************
	 * Funkcje obsługi DB							     *
	 ****************************************************************************/

    public static boolean ObslugaFunkcjiDB(int funkcja){
            // Both flags are reset first so a result from an earlier call cannot be returned.
            StatDB = false;
            try{
                log("ObslugaFunkcjiDB");
                TimeDB = false;
                // polecenie wykonywane w osobnym watku, oczekiwanie na wynik do 30 s
                Thread t = new Thread()
                {
                    @Override
                    public void run()
                    {
                        // The worker holds the GLOBAL_CRS monitor for the whole handler. If
                        // GLOBAL_CRS is null, this synchronized throws before the try, the worker
                        // ends at once, join returns, TimeDB becomes true and StatDB stays false.
                        synchronized(SerwerMDB.GLOBAL_CRS){
                            try{
                                log("funkcja "+funkcja);
                                if(funkcja == 201)
                                   StatDB = PanelWykresowCzasowych.AktualizacjaDB();

                                if(funkcja == 202)
                                    StatDB = PanelWykresowSrednich.AktualizacjaDB();

                                if(funkcja == 205)
                                {
                                    StatDB = OdczytListyTemperaturDB();
                                    if(StatDB)
                                        PanelWykresowCzasowych.Opis();
                                }

                                if(funkcja == 207)
                                    StatDB = PanelWykresowCzasowych.ZapisCSV_DB(PanelWykresowCzasowych.OknoPliku.getSelectedFile());

                                if(funkcja == 208)
                                   StatDB = PanelZmianyParametrow.AktualizacjaDB();

                                if(funkcja == 209)
                                   StatDB = PanelAwarii.AktualizacjaDB();

                                // The worker sets TimeDB here, but the caller overwrites it after
                                // join from isAlive.
                                TimeDB = true;
                            }
                            catch(Exception ex){
                                log("ERROR ObslugaFunkcjiDB  "+ex);
                            }
                        }
                    }
                };
                // Runs one step below normal priority so the interface thread is favoured while a
                // query runs.
                t.setPriority(Thread.NORM_PRIORITY - 1);
                t.start();
                // join returns after at most 30000 ms even if the worker is still running. In that
                // case the worker keeps the GLOBAL_CRS lock until its handler ends, so any later
                // synchronized block on GLOBAL_CRS waits behind it, the close below too.
                t.join(30000);
                // True only when the worker ended within the 30000 ms join. On a timeout, StatDB
                // is forced to false below even if the worker later succeeds.
                TimeDB = !t.isAlive();

                if(TimeDB){
                    log("ObslugaFunkcjiDB TimeDB  OK");
                }
                else{
                    log("ObslugaFunkcjiDB TimeDB  TIMEOUT");
                    try{
                        synchronized(SerwerMDB.GLOBAL_CRS){
                            SerwerMDB.GLOBAL_CRS.close();
                        }
                    }catch(Exception ex){}
                    StatDB = false;
                }
                log("ObslugaFunkcjiDB "+StatDB);
                try{
                    // Every call sleeps 1000 ms before returning, whatever the outcome; an
                    // interruption is ignored.
                    Thread.sleep(1000);
                }catch(Exception ex){}
            }catch(Exception ex){}
        return StatDB;
    }

    /**
     * Returns true when UPRAWNIENIA is 100, 10 or 1, and false for any other value, such as 0 or
     * 5. There is no null check on SerwerMDB; in this file it is called only inside
     * AktualizacjaKomponentow's try.
     */
    public static boolean TrybSerwis(){
    if(SerwerMDB.UPRAWNIENIA==100){
        return true;
    }else  if(SerwerMDB.UPRAWNIENIA==10){
        return true;
        }else
        if(SerwerMDB.UPRAWNIENIA==1){
        return true;
        }

        return false;
    }

    // rejestry sterownika; pola parametrow nadpisywane indeksami w init_parametryMDB
    public static int SEKUNDY = 4000;
    public static int MINUTY = 4001;
    public static int GODZINY = 4002;
    public static int DZIEN = 4003;
    public static int MIESIAC = 4004;
    public static int ROK = 4005;
    public static int DZIEN_TYG = 4006;
    public static int NUMER_STER = 4007;
    public static int NR_OBR = 4008;
    public static int OBR_ELEM = 4009;
    public static int RS_BAJT_IN = 4010;
    public static int RS_TIBBO_1 = 4011;
    public static int RS_TIBBO_2 = 4012;
    public static int RS_TIBBO_H = 4013;
    public static int R_JEZYK = 4014;
    public static int VER_DZIEN = 4015;
    public static int VER_MIESIAC = 4016;
    public static int VER_ROK = 4017;
    public static int STATUS = 4018;
    public static int R_ZABRONIONY = 4064;
    public static int WE_FERIE = 4065;
    public static int TZEW = 4066;
    public static int TCO = 4067;
    public static int TCWU = 4068;
    public static int TBUF = 4069;
    public static int TPOW = 4070;
    public static int WY_ZCWU = 4071;
    public static int WY_PCWU = 4072;
    public static int WY_PCO = 4073;
    public static int WY_ZCO = 4074;
    public static int WY_PCCW = 4075;
    public static int KAL_TZEW = 4077;
    public static int KAL_TCO = 4078;
    public static int KAL_TCWU = 4079;
    public static int KAL_TBUF = 4080;
    public static int KAL_TPOW = 4081;
    public static int TEST_WYJSC = 4082;
    public static int TEST_PCWU = 4083;
    public static int TEST_PCO = 4084;
    public static int TEST_ZCO = 4085;
    public static int TEST_PCCW = 4086;
    public static int TEST_ZCWU = 4087;
    public static int TEST_WYJSC_APL = 4088;
    public static int TZEW_WYS = 4089;
    public static int TZSR = 4090;
    public static int TRYB_LZ = 4091;
    public static int TRYB_RA = 4092;
    public static int PAR_TRYB = 4093;
    public static int PAR_TPROGZL = 4094;
    public static int D_STAN_ZL = 4095;
    public static int D_LISTA_PRG = 4096;
    public static int PRACA = 4097;
    public static int R_98 = 4098;
    public static int R_99 = 4099;
    public static int PAR_CO_DELTFER = 4100;
    public static int PAR_CO_T_15 = 4101;
    public static int PAR_CO_T0 = 4102;
    public static int PAR_CO_T8 = 4103;
    public static int PAR_CO_T20 = 4104;
    public static int PAR_CO_TZAD = 4105;
    public static int PAR_CO_TYPREG = 4106;
    public static int PAR_CO_TMAX = 4107;
    public static int PAR_CO_TMIN = 4108;
    public static int PAR_CO_KP = 4109;
    public static int PAR_CO_TI = 4110;
    public static int PAR_CO_TPS = 4111;
    public static int R_112 = 4112;
    public static int PAR_CWU_TEKO = 4113;
    public static int PAR_CWU_TKMF = 4114;
    public static int PAR_CWU_TFER = 4115;
    public static int PAR_CWU_PRIOR = 4116;
    public static int PAR_CWU_DEZYNF = 4117;
    public static int PAR_CWU_DEZDNI = 4118;
    public static int PAR_CWU_DEZCZAS = 4119;
    public static int PAR_CWU_DELTA = 4120;
    public static int PAR_CWU_HIST = 4121;
    public static int PAR_CWU_KP = 4122;
    public static int PAR_CWU_TI = 4123;
    public static int PAR_CWU_TD = 4124;
    public static int R_125 = 4125;
    public static int PAR_CCW_T_ZAL = 4126;
    public static int PAR_CCW_T_WYL = 4127;
    public static int PAR_POW_TZEW1 = 4128;
    public static int PAR_POW_TPOW1 = 4129;
    public static int PAR_POW_TZEW2 = 4130;
    public static int PAR_POW_TPOW2 = 4131;
    public static int PAR_PRG = 4132;
    public static int PAR_DNI = 4133;
    /**
     * Not reassigned in init_parametryMDB, so it keeps 4134. AktualizacjaKomponentow reads the
     * controller through ADR.KONF_CWU rather than this field.
     */
    public static int KONF_CWU = 4134;
    public static int KONF_TYPZCWU = 4135;
    public static int KONF_ERRTCWU = 4136;
    public static int KONF_POW = 4137;
    public static int KONF_SYGNAL = 4138;
    public static int KONF_MODBUS = 4139;
    public static int KONF_ADRES = 4140;
    public static int KONF_SYGNALKOM = 4141;
    public static int KONF_HASLOLAN = 4142;
    public static int KONF_CCW = 4143;
    public static int PROG_DZIEN = 4144;
    public static int PROG_COPY = 4145;
    public static int PROG_OBW = 4146;
    public static int PROG_GODZ1 = 4147;
    public static int PROG_GODZ2 = 4148;
    public static int PROG_GODZ3 = 4149;
    public static int PROG_GODZ4 = 4150;
    public static int PROG_MIN1 = 4151;
    public static int PROG_MIN2 = 4152;
    public static int PROG_MIN3 = 4153;
    public static int PROG_MIN4 = 4154;
    public static int PROG_CO_TZAD1 = 4155;
    public static int PROG_CO_GODZ2 = 4156;
    public static int PROG_CO_MIN2 = 4157;
    public static int PROG_CO_TZAD2 = 4158;
    public static int PROG_CO_GODZ3 = 4159;
    public static int PROG_CO_MIN3 = 4160;
    public static int PROG_CO_TZAD3 = 4161;
    public static int PROG_CO_GODZ4 = 4162;
    public static int PROG_CO_MIN4 = 4163;
    public static int PROG_CO_TZAD4 = 4164;
    public static int PROG_CO_GODZ5 = 4165;
    public static int PROG_CO_MIN5 = 4166;
    public static int PROG_CO_TZAD5 = 4167;
    public static int PROG_CO_DZIEN = 4168;
    public static int PROG_CO_COPY = 4169;
    public static int CO_DELTA = 4170;
    public static int CO_ZAD_FUNKCJA = 4171;
    public static int CO_TMAX = 4172;
    public static int CO_TZAD = 4173;
    public static int CO_PI = 4174;
    public static int CWU_TZAD = 4175;
    public static int CWU_PID = 4176;
    public static int CWU_PRIOR = 4177;
    public static int R_LICZDNIDEZ = 4178;
    public static int POW_TZAD = 4179;
    public static int POW_OGR = 4180;
    public static int R_TZAD_SLAVE_POSR = 4181;
    public static int R_TZAD_SLAVE = 4182;
    public static int HASLO = 4183;
    public static int R_NREKR = 4184;
    public static int RESET_U = 4185;
    public static int RESET_S = 4186;
    public static int R_SEL_RS = 4187;
    public static int AKT_DZIEN = 4188;
    public static int CZAS_GGMM = 4189;
    public static int DZIENBIEZ = 4190;
    public static int KONTR1 = 4191;
    public static int KONTR2 = 4192;
    public static int KONTR3 = 4193;
    public static int NR_DNI_TYG = 4194;
    public static int LICZ_PRG_ZIMNY = 4195;
    public static int CO_TZADZCO = 4196;
    public static int KONF_OCHRZAWOR = 4197;
    public static int KONF_ERRTCO = 4198;
    public static int BUF_ZAPOT = 4199;
    public static int CWU_TZAD_WYL = 4200;
    // parametry lokalne bez rejestru w sterowniku
    public static int PROG_CO_OBW = 9999;
    public static int PROG_CO_GODZ1 = 9999;
    public static int PROG_CO_MIN1 = 9999;
    public static int WY_ZCWU_AN = 9999;
}
