package app.resources;

/**
 * Holder for int identifiers passed to Context.getString and getText. It is abstract and has only
 * static fields, so it is never instantiated and holds no state. Every field is a compile-time
 * constant, so javac copies the number into each class that reads it. After changing a value,
 * rebuild every user, or it keeps the old number.
 */
public abstract class StringRes2 {
    /**
     * Each value must match an entry in the app's compiled string table. An id with no entry makes
     * getString throw Resources.NotFoundException where it is used, not at startup. Keep values
     * distinct, or two names would show the same text. Fields are ordered by name, but the numbers
     * do not follow that order, so never infer one id from its neighbours.
     */
    public static final int STRING_A = 2131951925;
    public static final int STRING_A0 = 2131952416;
    public static final int STRING_A1 = 2131952716;
    public static final int STRING_B = 2131951926;
    public static final int STRING_B0 = 2131952417;
    public static final int STRING_B1 = 2131952743;
    public static final int STRING_C = 2131951929;
    public static final int STRING_C0 = 2131952424;
    public static final int STRING_C1 = 2131952756;
    public static final int STRING_D = 2131951953;
    public static final int STRING_D0 = 2131952429;
    public static final int STRING_D1 = 2131952757;
    public static final int STRING_E = 2131951963;
    public static final int STRING_E0 = 2131952431;
    public static final int STRING_E1 = 2131952760;
    public static final int STRING_F = 2131951964;
    public static final int STRING_F0 = 2131952443;
    public static final int STRING_F1 = 2131952761;
    public static final int STRING_G = 2131951968;
    public static final int STRING_G0 = 2131952451;
    public static final int STRING_G1 = 2131952763;
    public static final int STRING_H = 2131951974;
    public static final int STRING_H0 = 2131952452;
    public static final int STRING_H1 = 2131952767;
    public static final int STRING_I = 2131951975;
    public static final int STRING_I0 = 2131952456;
    public static final int STRING_I1 = 2131952768;
    public static final int STRING_J = 2131951998;
    public static final int STRING_J0 = 2131952472;
    public static final int STRING_J1 = 2131952771;
    public static final int STRING_K = 2131951999;
    public static final int STRING_K0 = 2131952476;
    public static final int STRING_K1 = 2131952804;
    public static final int STRING_L = 2131952006;
    public static final int STRING_L0 = 2131952477;
    public static final int STRING_L1 = 2131952805;
    public static final int STRING_M = 2131952013;
    public static final int STRING_M0 = 2131952485;
    public static final int STRING_M1 = 2131952806;
    public static final int STRING_N = 2131952014;
    public static final int STRING_N0 = 2131952486;
    public static final int STRING_N1 = 2131952808;
    public static final int STRING_O = 2131952017;
    public static final int STRING_O0 = 2131952494;
    public static final int STRING_O1 = 2131952819;
    public static final int STRING_P = 2131952040;
    public static final int STRING_P0 = 2131952513;
    public static final int STRING_P1 = 2131952821;
    /**
     * FileListViewModel.openItems passes this to Toast.makeText when a delete fails.
     */
    public static final int STRING_Q = 2131952043;
    public static final int STRING_Q0 = 2131952521;
    public static final int STRING_Q1 = 2131952828;
    public static final int STRING_R = 2131952046;
    public static final int STRING_R0 = 2131952533;
    public static final int STRING_R1 = 2131952829;
    public static final int STRING_S = 2131952048;
    public static final int STRING_S0 = 2131952534;
    public static final int STRING_S1 = 2131952830;
    public static final int STRING_T = 2131952049;
    public static final int STRING_T0 = 2131952541;
    public static final int STRING_T1 = 2131952837;
    public static final int STRING_U = 2131952050;
    public static final int STRING_U0 = 2131952558;
    public static final int STRING_U1 = 2131952838;
    public static final int STRING_V = 2131952053;
    public static final int STRING_V0 = 2131952568;
    public static final int STRING_V1 = 2131952839;
    public static final int STRING_W = 2131952070;
    public static final int STRING_W0 = 2131952570;
    public static final int STRING_W1 = 2131952840;
    public static final int STRING_X = 2131952074;
    public static final int STRING_X0 = 2131952571;
    public static final int STRING_X1 = 2131952841;
    public static final int STRING_Y = 2131952076;
    public static final int STRING_Y0 = 2131952573;
    public static final int STRING_Y1 = 2131952850;
    /**
     * FileListViewModel.openItems shows this in a snackbar after a delete succeeds.
     */
    public static final int STRING_Z = 2131952087;
    public static final int STRING_Z0 = 2131952574;
    public static final int STRING_Z1 = 2131952852;
    /**
     * Java names are case-sensitive, so the lower-case fields are separate ids from the upper-case
     * ones with the same letter.
     */
    public static final int STRING_a = 2131951674;
    public static final int STRING_a0 = 2131952088;
    public static final int STRING_a1 = 2131952594;
    public static final int STRING_a2 = 2131952853;
    public static final int STRING_b = 2131951681;
    public static final int STRING_b0 = 2131952089;
    public static final int STRING_b1 = 2131952610;
    public static final int STRING_b2 = 2131952854;
    public static final int STRING_c = 2131951711;
    public static final int STRING_c0 = 2131952092;
    public static final int STRING_c1 = 2131952613;
    public static final int STRING_c2 = 2131952855;
    public static final int STRING_d = 2131951713;
    public static final int STRING_d0 = 2131952093;
    public static final int STRING_d1 = 2131952617;
    public static final int STRING_d2 = 2131952863;
    public static final int STRING_e = 2131951714;
    public static final int STRING_e0 = 2131952096;
    public static final int STRING_e1 = 2131952619;
    public static final int STRING_e2 = 2131952864;
    public static final int STRING_f = 2131951722;
    public static final int STRING_f0 = 2131952103;
    public static final int STRING_f1 = 2131952624;
    public static final int STRING_f2 = 2131952865;
    public static final int STRING_g = 2131951725;
    public static final int STRING_g0 = 2131952107;
    public static final int STRING_g1 = 2131952625;
    public static final int STRING_g2 = 2131952866;
    public static final int STRING_h = 2131951739;
    public static final int STRING_h0 = 2131952112;
    public static final int STRING_h1 = 2131952629;
    public static final int STRING_h2 = 2131952867;
    public static final int STRING_i = 2131951749;
    public static final int STRING_i0 = 2131952113;
    public static final int STRING_i1 = 2131952630;
    public static final int STRING_i2 = 2131952876;
    public static final int STRING_j = 2131951751;
    public static final int STRING_j0 = 2131952114;
    public static final int STRING_j1 = 2131952644;
    public static final int STRING_j2 = 2131952893;
    public static final int STRING_k = 2131951758;
    public static final int STRING_k0 = 2131952122;
    public static final int STRING_k1 = 2131952657;
    public static final int STRING_k2 = 2131952894;
    public static final int STRING_l = 2131951807;
    public static final int STRING_l0 = 2131952132;
    public static final int STRING_l1 = 2131952658;
    public static final int STRING_l2 = 2131952896;
    public static final int STRING_m = 2131951812;
    public static final int STRING_m0 = 2131952133;
    public static final int STRING_m1 = 2131952659;
    public static final int STRING_m2 = 2131952915;
    public static final int STRING_n = 2131951813;
    public static final int STRING_n0 = 2131952148;
    public static final int STRING_n1 = 2131952661;
    public static final int STRING_n2 = 2131952918;
    public static final int STRING_o = 2131951814;
    public static final int STRING_o0 = 2131952149;
    public static final int STRING_o1 = 2131952662;
    public static final int STRING_o2 = 2131952921;
    public static final int STRING_p = 2131951815;
    public static final int STRING_p0 = 2131952150;
    public static final int STRING_p1 = 2131952663;
    public static final int STRING_p2 = 2131952922;
    public static final int STRING_q = 2131951818;
    public static final int STRING_q0 = 2131952156;
    public static final int STRING_q1 = 2131952666;
    public static final int STRING_q2 = 2131952923;
    public static final int STRING_r = 2131951833;
    public static final int STRING_r0 = 2131952162;
    public static final int STRING_r1 = 2131952667;
    public static final int STRING_r2 = 2131952926;
    public static final int STRING_s = 2131951843;
    public static final int STRING_s0 = 2131952165;
    public static final int STRING_s1 = 2131952668;
    public static final int STRING_s2 = 2131952933;
    public static final int STRING_t = 2131951845;
    public static final int STRING_t0 = 2131952219;
    public static final int STRING_t1 = 2131952670;
    public static final int STRING_u = 2131951847;
    public static final int STRING_u0 = 2131952275;
    public static final int STRING_u1 = 2131952671;
    public static final int STRING_v = 2131951848;
    public static final int STRING_v0 = 2131952278;
    public static final int STRING_v1 = 2131952673;
    public static final int STRING_w = 2131951849;
    public static final int STRING_w0 = 2131952315;
    public static final int STRING_w1 = 2131952674;
    public static final int STRING_x = 2131951852;
    public static final int STRING_x0 = 2131952317;
    public static final int STRING_x1 = 2131952688;
    public static final int STRING_y = 2131951894;
    public static final int STRING_y0 = 2131952393;
    public static final int STRING_y1 = 2131952691;
    public static final int STRING_z = 2131951920;
    /**
     * Default title set by FileListViewModel.init. It is shown at once and again whenever the path
     * stack is empty.
     */
    public static final int STRING_z0 = 2131952397;
    public static final int STRING_z1 = 2131952713;
}
