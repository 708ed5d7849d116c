/**
 * Defines a table of named int codes, each a different value between 4000 and 4200, laid out in
 * runs of consecutive numbers with one large gap and one skipped value. Other code reads them as
 * ADR.NAME, and nothing here reads or changes them. The fields are static but not final, so they
 * are not compile-time constants. They cannot be used as switch case labels, each read fetches the
 * current value, and an assignment anywhere changes the code every reader sees.
 */
public class ADR {
	/**
	 * The first run climbs by one from 4000 to 4018 with no gap, so adding a field inside it
	 * without renumbering the ones after it would give two names the same value.
	 */
	public static int SEKUNDY				=4000;
	public static int MINUTY				=4001;
	public static int GODZINY				=4002;
	public static int DZIEN					=4003;
	public static int MIESIAC				=4004;
	public static int ROK					=4005;
	public static int DZIEN_TYG				=4006;
	public static int NUMER_STER			=4007;
	public static int NR_OBR				=4008;
	public static int OBR_ELEM				=4009;
	public static int RS_BAJT_IN			=4010;
	public static int RS_TIBBO_1			=4011;
	public static int RS_TIBBO_2			=4012;
	public static int RS_TIBBO_H			=4013;
	public static int R_JEZYK				=4014;
	public static int VER_DZIEN				=4015;
	public static int VER_MIESIAC			=4016;
	public static int VER_ROK				=4017;
	public static int STATUS				=4018;

	/**
	 * Values jump here from 4018 to 4064, so no name in this table maps to 4019 through 4063.
	 */
	public static int R_ZABRONIONY			=4064;
	public static int WE_FERIE				=4065;
	public static int TZEW					=4066;
	public static int TCO					=4067;
	public static int TCWU					=4068;
	public static int TBUF					=4069;
	public static int TPOW					=4070;
	/**
	 * 4071 is skipped between TPOW and WY_PCWU; every other value from 4064 to 4200 has exactly
	 * one field.
	 */
	public static int WY_PCWU				=4072;
	public static int WY_PCO				=4073;
	public static int WY_ZCO				=4074;
	public static int WY_PCCW				=4075;
	public static int WY_ZCWU				=4076;
	/**
	 * Each KAL_ field sits 11 above the field with the same suffix, in the same order: TZEW 4066
	 * gives KAL_TZEW 4077, and TPOW 4070 gives KAL_TPOW 4081.
	 */
	public static int KAL_TZEW				=4077;
	public static int KAL_TCO				=4078;
	public static int KAL_TCWU				=4079;
	public static int KAL_TBUF				=4080;
	public static int KAL_TPOW				=4081;

	/**
	 * The TEST_ fields repeat the WY_ suffixes in the same order, again 11 higher: WY_PCO 4073
	 * pairs with TEST_PCO 4084.
	 */
	public static int TEST_WYJSC			=4082;
	public static int TEST_PCWU				=4083;
	public static int TEST_PCO				=4084;
	public static int TEST_ZCO				=4085;
	public static int TEST_PCCW				=4086;
	public static int TEST_ZCWU				=4087;
	public static int TEST_WYJSC_APL		=4088;

	public static int TZEW_WYS				=4089;
	public static int TZSR					=4090;
	public static int TRYB_LZ				=4091;
	public static int TRYB_RA				=4092;
	public static int PAR_TRYB				=4093;
	public static int PAR_TPROGZL			=4094;
	public static int D_STAN_ZL				=4095;
	public static int D_LISTA_PRG			=4096;
	public static int PRACA					=4097;
	/**
	 * The number in each of the names R_98, R_99, R_112 and R_125 equals the last digits of its
	 * value; for example, R_112 is 4112.
	 */
	public static int R_98					=4098;
	public static int R_99					=4099;

	/**
	 * The PAR_CO_ block holds twelve values, 4100 to 4111, and R_112 closes it. The PAR_CWU_ block
	 * below repeats that shape with 4113 to 4124, closed by R_125.
	 */
	public static int PAR_CO_DELTFER		=4100;
	public static int PAR_CO_T_15			=4101;
	public static int PAR_CO_T0				=4102;
	public static int PAR_CO_T8				=4103;
	public static int PAR_CO_T20			=4104;
	public static int PAR_CO_TZAD			=4105;
	public static int PAR_CO_TYPREG			=4106;
	public static int PAR_CO_TMAX			=4107;
	public static int PAR_CO_TMIN			=4108;
	public static int PAR_CO_KP				=4109;
	public static int PAR_CO_TI				=4110;
	public static int PAR_CO_TPS			=4111;
	public static int R_112					=4112;

	public static int PAR_CWU_TEKO			=4113;
	public static int PAR_CWU_TKMF			=4114;
	public static int PAR_CWU_TFER			=4115;
	public static int PAR_CWU_PRIOR			=4116;
	public static int PAR_CWU_DEZYNF		=4117;
	public static int PAR_CWU_DEZDNI		=4118;
	public static int PAR_CWU_DEZCZAS		=4119;
	public static int PAR_CWU_DELTA			=4120;
	public static int PAR_CWU_HIST			=4121;
	public static int PAR_CWU_KP			=4122;
	public static int PAR_CWU_TI			=4123;
	public static int PAR_CWU_TD			=4124;
	public static int R_125					=4125;

	public static int PAR_CCW_T_ZAL			=4126;
	public static int PAR_CCW_T_WYL			=4127;
	public static int PAR_POW_TZEW1			=4128;
	public static int PAR_POW_TPOW1			=4129;
	public static int PAR_POW_TZEW2			=4130;
	public static int PAR_POW_TPOW2			=4131;
	public static int PAR_PRG				=4132;
	public static int PAR_DNI				=4133;
	public static int KONF_CWU				=4134;
	public static int KONF_TYPZCWU			=4135;
	public static int KONF_ERRTCWU			=4136;
	public static int KONF_POW				=4137;
	public static int KONF_SYGNAL			=4138;
	public static int KONF_MODBUS			=4139;
	public static int KONF_ADRES			=4140;
	public static int KONF_SYGNALKOM		=4141;
	public static int KONF_HASLOLAN			=4142;
	public static int KONF_CCW				=4143;
	public static int PROG_DZIEN			=4144;
	public static int PROG_COPY				=4145;
	public static int PROG_OBW				=4146;

	/**
	 * Each PROG_MINn is PROG_GODZn plus 4; for example, PROG_GODZ2 is 4148 and PROG_MIN2 is 4152.
	 */
	public static int PROG_GODZ1			=4147;
	public static int PROG_GODZ2			=4148;
	public static int PROG_GODZ3			=4149;
	public static int PROG_GODZ4			=4150;
	public static int PROG_MIN1				=4151;
	public static int PROG_MIN2				=4152;
	public static int PROG_MIN3				=4153;
	public static int PROG_MIN4				=4154;

	/**
	 * The PROG_CO_ run has no GODZ1 or MIN1, and from slot 2 on it repeats GODZ, MIN, TZAD
	 * triples. So TZADn is 4152 plus 3n for n from 1 to 5; for example, TZAD3 is 4161.
	 */
	public static int PROG_CO_TZAD1			=4155;
	public static int PROG_CO_GODZ2			=4156;
	public static int PROG_CO_MIN2			=4157;
	public static int PROG_CO_TZAD2			=4158;
	public static int PROG_CO_GODZ3			=4159;
	public static int PROG_CO_MIN3			=4160;
	public static int PROG_CO_TZAD3			=4161;
	public static int PROG_CO_GODZ4			=4162;
	public static int PROG_CO_MIN4			=4163;
	public static int PROG_CO_TZAD4			=4164;
	public static int PROG_CO_GODZ5			=4165;
	public static int PROG_CO_MIN5			=4166;
	public static int PROG_CO_TZAD5			=4167;

	public static int PROG_CO_DZIEN			=4168;
	public static int PROG_CO_COPY			=4169;
	public static int CO_DELTA				=4170;
	public static int CO_ZAD_FUNKCJA		=4171;
	public static int CO_TMAX				=4172;
	public static int CO_TZAD				=4173;
	public static int CO_PI					=4174;
	public static int CWU_TZAD				=4175;
	public static int CWU_PID				=4176;
	public static int CWU_PRIOR				=4177;

	public static int R_LICZDNIDEZ			=4178;
	public static int POW_TZAD				=4179;
	public static int POW_OGR				=4180;

	public static int R_TZAD_SLAVE_POSR		=4181;
	public static int R_TZAD_SLAVE			=4182;
	public static int HASLO					=4183;
	public static int R_NREKR				=4184;
	public static int RESET_U				=4185;
	public static int RESET_S				=4186;
	public static int R_SEL_RS				=4187;
	public static int AKT_DZIEN				=4188;
	public static int CZAS_GGMM				=4189;
	public static int DZIENBIEZ				=4190;

	public static int KONTR1				=4191;
	public static int KONTR2				=4192;
	public static int KONTR3				=4193;
	public static int NR_DNI_TYG			=4194;
	public static int LICZ_PRG_ZIMNY		=4195;

	public static int CO_TZADZCO			=4196;
	public static int KONF_OCHRZAWOR		=4197;
	public static int KONF_ERRTCO			=4198;
	public static int BUF_ZAPOT				=4199;
	public static int CWU_TZAD_WYL			=4200;
	}
