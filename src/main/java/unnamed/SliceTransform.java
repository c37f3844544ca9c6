/*
 * Applies a fixed, branch-free network of bitwise AND, OR, XOR and AND-NOT steps to the fields of
 * one shared CipherState, changing them in place. The constructor only binds the CipherState.
 * processBlock then reads and overwrites its fields in a strict order, so the state left by one
 * call is the input to the next. Many fields are reused as scratch: a value is built, folded into
 * another field, and then the same field is overwritten with something unrelated. Reordering any
 * two steps that touch a common field changes the result. Because every operator is bitwise, each
 * bit position is computed independently of every other one.
 */
package unnamed;

/**
 * Holds one CipherState reference for its whole life. Any other code holding the same CipherState
 * sees the changed field values after each processBlock call, so calls that share one state must
 * not overlap.
 */
final class SliceTransform implements BlockTransform {
    /**
     * Assigned once by the constructor and never replaced. Its contents are not reset between
     * calls, so results depend on every earlier call made on the same object.
     */
    final CipherState state;

    /**
     * Stores the reference exactly as passed, with no null check. A null cs would make
     * processBlock throw NullPointerException at its first field access.
     */
    SliceTransform(final CipherState cs) {
        state = cs;
    }

    /**
     * The method is straight-line code with no loops or branches, so each call does the same
     * amount of work whatever the data. It uses only bitwise operators and no arithmetic, so
     * nothing can overflow and no carries pass between bit positions: bit k of every result
     * depends only on bit k of the operands. Every value it reads and writes is a field of the
     * shared CipherState.
     */
    @Override
    public final void processBlock(final byte[] in, final byte[] out) {
        // state is final, so st is the same object for the whole call. Every assignment below
        // writes straight into the shared CipherState.
        final CipherState st = state;

        // bq is read here before it is reused as scratch further down. Moving this step below that
        // reuse would feed a different value into ce and bS.
        st.ce = st.bq ^ st.ce;
        st.ce = st.ce ^ st.z;
        st.bS = st.ce ^ st.bS;
        // This step reads the old bU, and bU is overwritten by the next pair of steps. Swapping
        // them would change br.
        st.br = st.z & st.br;
        st.br = st.bU ^ st.br;
        st.bU = st.b ^ st.ad;
        st.ce = st.bU ^ st.N;
        // The two steps compute (N | bU) ^ bU, which equals N & ~bU. For example, N=1100 and
        // bU=1010 give 1110 ^ 1010 = 0100, and 1100 & 0101 = 0100.
        st.bq = st.N | st.bU;
        st.bq = st.bU ^ st.bq;
        st.av = st.bq ^ st.av;
        // N | bU is computed again because bq was used up by the XOR into av. Neither N nor bU
        // changed in between, so this is the same value as before.
        st.bq = st.N | st.bU;
        // x & ~y clears in x every bit that is set in y. For example, bq=1100 and al=1010 give
        // 0100.
        st.bq = st.bq & ~st.al;
        st.bq = st.bZ ^ st.bq;
        st.bP = st.bq ^ st.bP;
        st.bq = st.b & ~st.N;
        st.bq = st.ad ^ st.bq;
        st.bq = st.al | st.bq;
        st.bq = st.bI ^ st.bq;
        st.bq = st.V | st.bq;
        st.bq = st.av ^ st.bq;
        // av has already been folded into bq above, so it is free to serve as scratch for this
        // b/r/z/al chain.
        st.av = st.b ^ st.r;
        st.av = st.av & st.z;
        st.av = st.bR ^ st.av;
        st.av = st.al & ~st.av;
        st.av = st.br ^ st.av;
        st.aV = st.av ^ st.aV;
        // A is updated by XOR into its previous contents, so A after the call depends on A before
        // it. The masks built right after it with Q must see this new A.
        st.A = st.aV ^ st.A;
        st.aV = st.A & ~st.Q;
        st.av = st.Q | st.A;
        // bR starts as ad & b and feeds several steps below: bI, bF, aN and a later rework of bR.
        // Each of those must run before bR is changed again.
        st.bR = st.ad & st.b;
        st.bI = st.bR & st.al;
        st.bI = st.bL ^ st.bI;
        st.bI = st.bI & ~st.V;
        st.bF = st.bR ^ st.bF;
        st.as = st.bF ^ st.as;
        st.as = st.V | st.as;
        st.bF = st.bR & ~st.N;
        st.bF = st.bU ^ st.bF;
        st.bF = st.al | st.bF;
        st.bF = st.ce ^ st.bF;
        st.aH = st.bF ^ st.aH;
        st.aH = st.aH | st.F;
        st.aH = st.au ^ st.aH;
        st.ag = st.aH ^ st.ag;
        st.aH = st.Q & ~st.ag;
        st.au = st.A & ~st.ag;
        st.bF = st.N | st.bR;
        st.bF = st.aN ^ st.bF;
        // The two steps compute bR ^ (bR & ~N), which equals bR & N. For example, bR=1110 and
        // N=1010 give 1110 ^ 0100 = 1010.
        st.aN = st.bR & ~st.N;
        st.aN = st.bR ^ st.aN;
        st.bU = st.aN & ~st.al;
        st.bU = st.aL ^ st.bU;
        st.bI = st.bU ^ st.bI;
        st.bI = st.bI | st.F;
        st.bI = st.bq ^ st.bI;
        // ai takes an XOR of its old value. The block that follows splits the new ai against g, M
        // and o in many combinations.
        st.ai = st.bI ^ st.ai;
        st.bI = st.g & st.ai;
        st.bq = st.g & ~st.ai;
        st.bq = st.bq & st.o;
        st.bq = st.ai ^ st.bq;
        st.bh = st.ai ^ st.bh;
        st.bU = st.ai & ~st.M;
        // aL and bU get the same g & bU value. aL keeps this copy because bU is changed again by
        // the very next steps.
        st.aL = st.g & st.bU;
        st.bU = st.g & st.bU;
        st.bU = st.ai ^ st.bU;
        st.cf = st.bU ^ st.cf;
        st.bU = st.bU & ~st.o;
        st.bU = st.ai ^ st.bU;
        st.bL = st.M & ~st.ai;
        // The two steps compute bL ^ (g & bL), which equals bL & ~g. For example, bL=1100 and
        // g=1010 give 0100.
        st.bZ = st.g & st.bL;
        st.bZ = st.bL ^ st.bZ;
        st.bZ = st.bZ & ~st.o;
        st.bL = st.g & st.bL;
        st.bL = st.o & ~st.bL;
        st.bL = st.bh ^ st.bL;
        st.bh = st.M | st.ai;
        st.bc = st.g & ~st.bh;
        st.bI = st.bh ^ st.bI;
        st.bI = st.o & ~st.bI;
        st.bC = st.bh & ~st.ai;
        st.bC = st.g & ~st.bC;
        st.bC = st.bh ^ st.bC;
        // The earlier value of bh has already been folded into bL above, so bh can now be reused
        // for M & ai.
        st.bh = st.M & st.ai;
        st.aT = st.bh ^ st.g;
        st.aT = st.o | st.aT;
        st.be = st.ai & ~st.bh;
        st.bg = st.g & ~st.be;
        st.ao = st.bg & st.o;
        st.bg = st.o | st.bg;
        st.bg = st.cd ^ st.bg;
        st.be = st.g & ~st.be;
        st.be = st.bh ^ st.be;
        st.aT = st.be ^ st.aT;
        st.aO = st.bh ^ st.aO;
        st.aO = st.o & st.aO;
        st.aO = st.cd ^ st.aO;
        // cd has already been consumed by bg and aO above, so it is free to be reused for M ^ ai.
        st.cd = st.M ^ st.ai;
        st.bG = st.g & ~st.cd;
        st.bG = st.bh ^ st.bG;
        st.bI = st.bG ^ st.bI;
        st.cd = st.cd ^ st.g;
        st.ao = st.cd ^ st.ao;
        st.cb = st.aN ^ st.cb;
        st.cb = st.V | st.cb;
        st.cb = st.bf ^ st.cb;
        st.cb = st.cb & ~st.F;
        st.cb = st.bP ^ st.cb;
        // k takes the XOR of its old value with the combined result of the cb chain.
        st.k = st.cb ^ st.k;
        st.bR = st.ad & ~st.bR;
        st.bR = st.N | st.bR;
        st.bR = st.bY ^ st.bR;
        st.bY = st.al & ~st.bR;
        st.bY = st.ce ^ st.bY;
        st.am = st.bY ^ st.am;
        st.bR = st.bR & ~st.al;
        st.bR = st.bF ^ st.bR;
        st.as = st.bR ^ st.as;
        st.as = st.as & ~st.F;
        st.as = st.am ^ st.as;
        st.i = st.as ^ st.i;
        // Several fields get copies of the same i/G combinations: am, bY and cb get i & G, while
        // as and bP get i & ~G. They are separate because each copy is modified in its own way
        // further down.
        st.as = st.i & ~st.G;
        st.am = st.i & st.G;
        st.bR = st.am & ~st.y;
        st.bF = st.am & ~st.y;
        st.bY = st.i & st.G;
        // The two steps compute G ^ (i & ~G), which equals i | G. For example, i=1100 and G=1010
        // give 1010 ^ 0100 = 1110.
        st.ce = st.i & ~st.G;
        st.ce = st.G ^ st.ce;
        st.cb = st.i & st.G;
        st.bP = st.i & ~st.G;
        st.bf = st.j & ~st.b;
        st.bw = st.bf ^ st.bw;
        st.bw = st.bw & ~st.al;
        st.bw = st.br ^ st.bw;
        st.bV = st.bw ^ st.bV;
        // E takes an XOR of its old value. The new E is then combined with a and ac in a long
        // block that builds many two- and three-input masks.
        st.E = st.bV ^ st.E;
        st.aL = st.E | st.aL;
        st.aL = st.bq ^ st.aL;
        st.bC = st.E | st.bC;
        st.bC = st.be ^ st.bC;
        st.bZ = st.E | st.bZ;
        st.bZ = st.aT ^ st.bZ;
        st.bN = st.E ^ st.bN;
        // aT = a | E, and then be = aT & ~E reduces to a & ~E. For example, a=1010 and E=0110 give
        // aT=1110 and be=1000, which is the same as 1010 & 1001.
        st.aT = st.a | st.E;
        st.be = st.aT & ~st.E;
        st.bq = st.ac & ~st.be;
        st.bq = st.a ^ st.bq;
        // The two steps compute aT ^ (ac & ~aT), which equals aT | ac.
        st.bV = st.ac & ~st.aT;
        st.bV = st.aT ^ st.bV;
        st.bw = st.ac & ~st.aT;
        st.br = st.a & st.E;
        st.aN = st.ac & st.br;
        st.aN = st.a ^ st.aN;
        st.cd = st.ac & st.br;
        st.bG = st.ac & st.br;
        st.bG = st.E ^ st.bG;
        st.aD = st.a & ~st.E;
        st.bw = st.aD ^ st.bw;
        // bp, aJ, aS, ch and aD all start from ac & aD. aD is overwritten last in this group so
        // that every copy above it reads the unmasked aD.
        st.bp = st.ac & st.aD;
        st.az = st.aD ^ st.ac;
        st.aJ = st.ac & st.aD;
        st.aJ = st.E ^ st.aJ;
        st.aS = st.ac & st.aD;
        st.ch = st.ac & st.aD;
        st.ch = st.br ^ st.ch;
        st.aD = st.ac & st.aD;
        st.bh = st.bh & ~st.E;
        st.bh = st.bc ^ st.bh;
        st.bc = st.ac & st.E;
        st.bc = st.br ^ st.bc;
        st.ci = st.E & ~st.a;
        st.bp = st.ci ^ st.bp;
        st.ci = st.ac & st.ci;
        st.bI = st.E | st.bI;
        st.bI = st.bL ^ st.bI;
        st.bL = st.ac & st.E;
        st.bL = st.a ^ st.bL;
        st.cf = st.cf & ~st.E;
        st.cf = st.aO ^ st.cf;
        st.bg = st.bg & ~st.E;
        st.bg = st.ao ^ st.bg;
        // ao is reused here because its earlier value has already been folded into bg.
        st.ao = st.a ^ st.E;
        st.aO = st.ac & ~st.ao;
        st.ci = st.ao ^ st.ci;
        st.aS = st.ao ^ st.aS;
        st.ao = st.ac & ~st.ao;
        st.ao = st.a ^ st.ao;
        st.bU = st.bU & ~st.E;
        st.bU = st.aF ^ st.bU;
        st.ap = st.bf ^ st.ap;
        st.bs = st.ap ^ st.bs;
        st.aR = st.bs ^ st.aR;
        st.aR = st.H & ~st.aR;
        st.aR = st.n ^ st.aR;
        // O takes an XOR of its old value. The next four steps keep y & ~O in two fields and O | y
        // in two more, for separate later use.
        st.O = st.aR ^ st.O;
        st.aR = st.y & ~st.O;
        st.n = st.y & ~st.O;
        st.bs = st.O | st.y;
        st.ap = st.O | st.y;
        // The two steps compute b ^ (r | b), which equals r & ~b. For example, r=1100 and b=1010
        // give 0100.
        st.bf = st.r | st.b;
        st.bf = st.b ^ st.bf;
        st.bf = st.bf & st.z;
        st.bf = st.ca ^ st.bf;
        st.aM = st.bf ^ st.aM;
        st.aM = st.H & ~st.aM;
        st.aM = st.bS ^ st.aM;
        st.m = st.aM ^ st.m;
        // c still holds its value from before the call at this point. c is only updated much
        // further down, and every step before that update reads the old c.
        st.ba = st.ba & ~st.c;
        st.ba = st.bJ ^ st.ba;
        st.aC = st.ba ^ st.aC;
        st.aC = st.ae | st.aC;
        st.aC = st.bu ^ st.aC;
        // L takes an XOR of its old value. The block that follows masks many fields with L or ~L,
        // so all of them depend on this new L.
        st.L = st.aC ^ st.L;
        st.aq = st.L & st.aq;
        st.aq = st.s ^ st.aq;
        st.aq = st.aq | st.aj;
        st.s = st.L & st.ax;
        st.s = st.an ^ st.s;
        st.s = st.bA | st.s;
        st.bK = st.L & st.bK;
        st.bK = st.aQ ^ st.bK;
        st.aA = st.L & ~st.aA;
        st.aA = st.by ^ st.aA;
        st.aw = st.L & st.aw;
        st.aw = st.ay ^ st.aw;
        st.aw = st.aw | st.aj;
        st.ay = st.L & ~st.bo;
        st.ay = st.aB ^ st.ay;
        st.s = st.ay ^ st.s;
        st.ax = st.L & st.ax;
        st.ax = st.bO ^ st.ax;
        st.ax = st.bA | st.ax;
        st.bv = st.L & st.bv;
        st.bv = st.at ^ st.bv;
        st.bv = st.bv & ~st.aj;
        st.aG = st.L & ~st.aG;
        st.aG = st.ar ^ st.aG;
        st.aq = st.aG ^ st.aq;
        // q takes an XOR of its old value. It is then crossed with G, i and y in the steps that
        // follow.
        st.q = st.aq ^ st.q;
        st.aq = st.G & st.q;
        st.cb = st.aq ^ st.cb;
        st.cb = st.y | st.cb;
        st.aG = st.G & ~st.aq;
        st.aG = st.i & ~st.aG;
        st.aG = st.aq ^ st.aG;
        st.ar = st.i & st.aq;
        st.at = st.i & st.q;
        st.bO = st.at & ~st.y;
        st.bO = st.ce ^ st.bO;
        st.at = st.y | st.at;
        st.ay = st.G & ~st.q;
        st.ay = st.ay ^ st.i;
        st.bF = st.ay ^ st.bF;
        st.bF = st.bF & ~st.a;
        st.aB = st.q & ~st.G;
        st.by = st.i & st.aB;
        st.by = st.aq ^ st.by;
        st.by = st.y | st.by;
        st.by = st.aG ^ st.by;
        st.bY = st.aB ^ st.bY;
        st.aG = st.bY & ~st.y;
        st.aG = st.as ^ st.aG;
        st.aG = st.aG & ~st.a;
        st.aG = st.bO ^ st.aG;
        st.bY = st.y & ~st.bY;
        st.bY = st.as ^ st.bY;
        st.bY = st.a | st.bY;
        st.bO = st.aB & ~st.a;
        st.aB = st.aB | st.y;
        // aq is reused for q | G, since its earlier value has already been folded into aG.
        st.aq = st.q | st.G;
        st.aQ = st.aq ^ st.i;
        st.cb = st.aQ ^ st.cb;
        st.aQ = st.aq & ~st.G;
        st.bP = st.aQ ^ st.bP;
        st.an = st.bP | st.y;
        st.an = st.am ^ st.an;
        st.an = st.an & ~st.a;
        st.bP = st.bP | st.y;
        st.bP = st.ay ^ st.bP;
        st.bY = st.bP ^ st.bY;
        st.bP = st.i & ~st.aq;
        st.bP = st.aq ^ st.bP;
        st.bP = st.y & ~st.bP;
        st.bP = st.ce ^ st.bP;
        st.bO = st.bP ^ st.bO;
        st.bP = st.q ^ st.G;
        st.ce = st.i & st.bP;
        st.ce = st.aQ ^ st.ce;
        st.aB = st.ce ^ st.aB;
        st.aB = st.aB & ~st.a;
        st.aB = st.by ^ st.aB;
        st.at = st.bP ^ st.at;
        st.bF = st.at ^ st.bF;
        st.bR = st.bP ^ st.bR;
        st.bR = st.a | st.bR;
        st.bR = st.cb ^ st.bR;
        st.ar = st.bP ^ st.ar;
        st.ar = st.y & st.ar;
        st.ar = st.as ^ st.ar;
        st.an = st.ar ^ st.an;
        st.bl = st.L & st.bl;
        st.bl = st.bB ^ st.bl;
        st.ax = st.bl ^ st.ax;
        st.bo = st.L & ~st.bo;
        st.bo = st.bD ^ st.bo;
        st.bo = st.bo | st.bA;
        st.bd = st.L & ~st.bd;
        st.bd = st.bk ^ st.bd;
        st.bd = st.bd & ~st.aj;
        st.bd = st.aA ^ st.bd;
        // w takes an XOR of its old value. The next three pairs each mask a field with w or ~w to
        // update D, H and Z.
        st.w = st.bd ^ st.w;
        st.bh = st.w & ~st.bh;
        st.bh = st.bg ^ st.bh;
        st.D = st.bh ^ st.D;
        st.aL = st.aL & st.w;
        st.aL = st.bU ^ st.aL;
        st.H = st.aL ^ st.H;
        st.bC = st.w & ~st.bC;
        st.bC = st.bI ^ st.bC;
        st.Z = st.bC ^ st.Z;
        st.cf = st.w & ~st.cf;
        st.cf = st.bZ ^ st.cf;
        st.ad = st.cf ^ st.ad;
        st.bn = st.L & ~st.bn;
        st.bn = st.bM ^ st.bn;
        st.bo = st.bn ^ st.bo;
        st.bn = st.ah & st.bo;
        st.bn = st.ax ^ st.bn;
        // ak takes an XOR of its old value. From here on many partial values are masked with ak or
        // ~ak.
        st.ak = st.bn ^ st.ak;
        st.bn = st.ch & ~st.ak;
        st.bn = st.ao ^ st.bn;
        st.bn = st.M & ~st.bn;
        st.ao = st.bq & ~st.ak;
        st.ao = st.bG ^ st.ao;
        st.aT = st.aT & ~st.ak;
        st.aT = st.aN ^ st.aT;
        st.aT = st.M & ~st.aT;
        st.aJ = st.aJ & ~st.ak;
        st.aJ = st.bq ^ st.aJ;
        st.aN = st.ak & ~st.bp;
        st.aN = st.br ^ st.aN;
        st.bV = st.bV & ~st.ak;
        st.bV = st.E ^ st.bV;
        st.aT = st.bV ^ st.aT;
        st.aT = st.U | st.aT;
        st.bV = st.bq & ~st.ak;
        st.bV = st.ch ^ st.bV;
        st.bV = st.M & st.bV;
        st.bL = st.ak | st.bL;
        st.bL = st.az ^ st.bL;
        st.bV = st.bL ^ st.bV;
        st.aT = st.bV ^ st.aT;
        st.l = st.aT ^ st.l;
        st.an = st.an & ~st.ak;
        st.an = st.bY ^ st.an;
        st.F = st.an ^ st.F;
        // These steps derive every pairing of F and ad from the new F: an = F | ad, aT = F & ~ad,
        // bV = F & ad, bL = ad & ~F, az = F & ~ad, bG = F ^ ad and bM = ad & ~F. For example, bL =
        // ad & ~(ad & F) = ad & ~F.
        st.an = st.F | st.ad;
        st.aT = st.an & ~st.ad;
        st.bV = st.ad & st.F;
        st.bL = st.ad & ~st.bV;
        st.az = st.F & ~st.ad;
        st.bG = st.F ^ st.ad;
        st.bM = st.ad & ~st.F;
        st.aS = st.aS & ~st.ak;
        st.aS = st.be ^ st.aS;
        st.be = st.ak | st.ci;
        st.be = st.bw ^ st.be;
        st.be = st.M & ~st.be;
        st.be = st.aJ ^ st.be;
        st.aG = st.ak | st.aG;
        st.aG = st.bF ^ st.aG;
        st.aG = st.aG ^ st.bA;
        st.bF = st.ak & ~st.a;
        st.bF = st.ch ^ st.bF;
        st.bF = st.M & st.bF;
        st.bF = st.aN ^ st.bF;
        st.bF = st.U | st.bF;
        st.bF = st.be ^ st.bF;
        // j takes the XOR of its old value with the U-gated result built in the steps just above.
        st.j = st.bF ^ st.j;
        st.cd = st.cd & ~st.ak;
        st.cd = st.aD ^ st.cd;
        st.cd = st.M & ~st.cd;
        st.cd = st.ao ^ st.cd;
        st.bc = st.ak | st.bc;
        st.bc = st.bp ^ st.bc;
        st.bn = st.bc ^ st.bn;
        st.aB = st.ak & ~st.aB;
        st.aB = st.bY ^ st.aB;
        st.B = st.aB ^ st.B;
        st.aB = st.a & ~st.ak;
        st.aB = st.bN ^ st.aB;
        st.aB = st.M & ~st.aB;
        st.bO = st.bO & ~st.ak;
        st.bO = st.bR ^ st.bO;
        st.P = st.bO ^ st.P;
        // The same H & P value is written into bO, bR, bY, bp and ao, and H & ~P into bN. Each is
        // a separate assignment, so changing one of them leaves the others unchanged.
        st.bO = st.H & st.P;
        st.bR = st.H & st.P;
        st.bN = st.H & ~st.P;
        st.bY = st.H & st.P;
        // The two steps compute P ^ (H & ~P), which equals P | H.
        st.bc = st.H & ~st.P;
        st.bc = st.P ^ st.bc;
        st.bp = st.H & st.P;
        st.ao = st.H & st.P;
        st.bq = st.ak | st.bq;
        st.bq = st.aO ^ st.bq;
        st.aB = st.bq ^ st.aB;
        st.aB = st.aB & ~st.U;
        st.aB = st.cd ^ st.aB;
        // aj takes an XOR of its old value. aB is then recomputed as aj ^ F, after the old aB has
        // been consumed by that XOR.
        st.aj = st.aB ^ st.aj;
        st.aB = st.aj ^ st.F;
        st.br = st.ak | st.br;
        st.br = st.ci ^ st.br;
        st.br = st.M & ~st.br;
        st.br = st.aS ^ st.br;
        st.br = st.U | st.br;
        st.br = st.bn ^ st.br;
        st.br = st.br ^ st.ah;
        st.bo = st.bo | st.ah;
        st.bo = st.ax ^ st.bo;
        // aa takes an XOR of its old value. The long block that follows crosses aa with C, K, S
        // and g, and gates the results with ai.
        st.aa = st.bo ^ st.aa;
        st.bo = st.C | st.aa;
        st.bo = st.K & ~st.bo;
        st.bo = st.aa ^ st.bo;
        st.ax = st.aa & ~st.C;
        st.bn = st.aa & ~st.ax;
        st.aS = st.S | st.bn;
        st.ci = st.K & st.ax;
        st.ci = st.ax ^ st.ci;
        st.bW = st.ax ^ st.bW;
        st.bW = st.bW & ~st.S;
        st.bW = st.bt ^ st.bW;
        st.bW = st.g & st.bW;
        st.cd = st.K & st.ax;
        st.bz = st.ax ^ st.bz;
        st.bW = st.bz ^ st.bW;
        st.bW = st.bW & ~st.ai;
        st.bz = st.K & ~st.aa;
        st.aY = st.aa ^ st.aY;
        st.aY = st.aY & ~st.S;
        st.aY = st.aa ^ st.aY;
        st.aY = st.g & st.aY;
        st.aY = st.bo ^ st.aY;
        st.aY = st.ai | st.aY;
        st.bo = st.aa & ~st.S;
        st.bo = st.ci ^ st.bo;
        st.bo = st.g & st.bo;
        st.bo = st.bi ^ st.bo;
        st.bo = st.ai | st.bo;
        st.bi = st.C & ~st.aa;
        st.bq = st.K & ~st.bi;
        st.bq = st.aa ^ st.bq;
        st.bq = st.S | st.bq;
        st.bq = st.cd ^ st.bq;
        st.bq = st.g & st.bq;
        st.cd = st.K & ~st.bi;
        st.cd = st.cd & ~st.S;
        st.aO = st.bi & ~st.S;
        st.bi = st.K & st.bi;
        st.bi = st.C ^ st.bi;
        st.bi = st.bi & st.S;
        st.bi = st.g & ~st.bi;
        st.aD = st.C & st.aa;
        st.bF = st.K & st.aD;
        st.bF = st.aa ^ st.bF;
        st.bF = st.bF & ~st.S;
        st.bF = st.ci ^ st.bF;
        st.bF = st.g & ~st.bF;
        st.aD = st.aD ^ st.K;
        st.aD = st.aD & st.S;
        st.aD = st.bt ^ st.aD;
        st.aD = st.g & st.aD;
        st.bt = st.C ^ st.aa;
        st.ci = st.K & ~st.bt;
        st.ci = st.bn ^ st.ci;
        st.aS = st.ci ^ st.aS;
        st.aD = st.aS ^ st.aD;
        st.aS = st.bt ^ st.K;
        st.ci = st.aS ^ st.S;
        st.bi = st.ci ^ st.bi;
        st.aY = st.bi ^ st.aY;
        // d takes an XOR of its old value. bc is masked with ~d and aY gets d & H at once, while d
        // is fresh.
        st.d = st.aY ^ st.d;
        st.bc = st.bc & ~st.d;
        st.aY = st.d & st.H;
        st.bz = st.bt ^ st.bz;
        st.cd = st.bz ^ st.cd;
        st.bF = st.cd ^ st.bF;
        st.bo = st.bF ^ st.bo;
        st.f = st.bo ^ st.f;
        // The new f is paired with Z in every combination: bo = f ^ Z, bF = f | Z, cd = f & ~Z, bz
        // = f & ~Z, bi = f & Z, and ci = Z & ~bi, which equals Z & ~f.
        st.bo = st.f ^ st.Z;
        st.bF = st.f | st.Z;
        st.cd = st.bF & ~st.Z;
        st.bz = st.f & ~st.Z;
        st.bi = st.Z & st.f;
        st.ci = st.Z & ~st.bi;
        st.bn = st.K & st.bt;
        st.bn = st.ax ^ st.bn;
        st.aO = st.bn ^ st.aO;
        st.bn = st.g & st.aO;
        st.bn = st.aO ^ st.bn;
        st.bn = st.ai | st.bn;
        st.bn = st.aD ^ st.bn;
        st.x = st.bn ^ st.x;
        // x has just been updated, so aB is masked with the new x, not the value x had before the
        // call.
        st.aB = st.aB & ~st.x;
        st.bn = st.K & ~st.bt;
        st.bn = st.bt ^ st.bn;
        st.bn = st.S | st.bn;
        st.bn = st.aS ^ st.bn;
        st.bq = st.bn ^ st.bq;
        st.bW = st.bq ^ st.bW;
        // r was read near the start of the method with its value from before the call. Only this
        // step changes r, so those earlier reads did not see this update.
        st.r = st.bW ^ st.r;
        st.bx = st.L & ~st.bx;
        st.bx = st.aE ^ st.bx;
        st.bv = st.bx ^ st.bv;
        // e takes an XOR of its old value. The block that follows combines it with A, Q, ag and m.
        st.e = st.bv ^ st.e;
        st.bT = st.e | st.bT;
        st.bT = st.bX ^ st.bT;
        st.bT = st.m & ~st.bT;
        // bX = A & e, and so bv = e & ~(A & e), which equals e & ~A.
        st.bX = st.A & st.e;
        st.bv = st.e & ~st.bX;
        st.bx = st.Q | st.bv;
        st.bx = st.bX ^ st.bx;
        st.aE = st.ag | st.bx;
        st.bW = st.ag | st.bv;
        st.av = st.bv ^ st.av;
        st.bv = st.bv ^ st.Q;
        st.bq = st.Q | st.bX;
        st.bq = st.e ^ st.bq;
        st.aV = st.bX ^ st.aV;
        st.aV = st.ag | st.aV;
        st.aV = st.bq ^ st.aV;
        st.bq = st.Q | st.bX;
        st.bq = st.bX ^ st.bq;
        st.bq = st.ag | st.bq;
        st.bn = st.Q | st.bX;
        st.aS = st.aX & st.e;
        st.aS = st.cc ^ st.aS;
        st.aS = st.m & ~st.aS;
        st.bt = st.e & ~st.Q;
        st.aD = st.ag | st.bt;
        st.aD = st.bv ^ st.aD;
        st.aX = st.aX & ~st.e;
        st.aX = st.bH ^ st.aX;
        st.bT = st.aX ^ st.bT;
        st.cc = st.e | st.cc;
        st.cc = st.bm ^ st.cc;
        st.bm = st.A & ~st.e;
        st.aZ = st.e | st.aZ;
        st.aZ = st.bQ ^ st.aZ;
        st.aS = st.aZ ^ st.aS;
        st.bE = st.bE & st.e;
        st.bE = st.bH ^ st.bE;
        st.bH = st.A ^ st.e;
        st.bn = st.bH ^ st.bn;
        st.bn = st.bn & ~st.ag;
        st.aZ = st.bH & ~st.Q;
        st.aX = st.Q | st.bH;
        st.aX = st.bm ^ st.aX;
        st.au = st.aX ^ st.au;
        st.aX = st.bH & ~st.Q;
        st.aX = st.A ^ st.aX;
        st.aU = st.aU & ~st.e;
        st.aU = st.bQ ^ st.aU;
        st.aU = st.m & st.aU;
        st.aU = st.cc ^ st.aU;
        st.cc = st.ag & ~st.aU;
        st.cc = st.bT ^ st.cc;
        // al was read many times above with its value from before the call. This XOR is its only
        // update, so the changed al reaches only the steps after it and the next call.
        st.al = st.cc ^ st.al;
        st.aU = st.aU & ~st.ag;
        st.aU = st.bT ^ st.aU;
        st.ab = st.aU ^ st.ab;
        // aU, bT and cc all start as ab | D. cc then becomes D ^ (ab | D), which equals ab & ~D,
        // and bQ gets D ^ ab.
        st.aU = st.ab | st.D;
        st.bT = st.ab | st.D;
        st.cc = st.ab | st.D;
        st.cc = st.D ^ st.cc;
        st.bQ = st.D ^ st.ab;
        st.aW = st.aW & ~st.e;
        st.aW = st.cg ^ st.aW;
        st.aW = st.m & st.aW;
        st.aW = st.bE ^ st.aW;
        st.bE = st.ag | st.aW;
        st.bE = st.aS ^ st.bE;
        st.J = st.bE ^ st.J;
        // These steps build the J/d pairings. bE = d & ~J, and cg = d & ~bE, which equals d & J.
        // bm = J & d, bv = J & ~d, aO = d | bv, which equals d | J, aN = J ^ d and ch = J | d.
        st.bE = st.d & ~st.J;
        st.cg = st.d & ~st.bE;
        st.bm = st.J & st.d;
        st.bv = st.J & ~st.d;
        st.aO = st.d | st.bv;
        st.ax = st.bv & st.l;
        st.be = st.bv & st.l;
        st.aN = st.J ^ st.d;
        st.ch = st.J | st.d;
        st.aJ = st.l & ~st.ch;
        st.bw = st.l & ~st.ch;
        st.cf = st.ch & st.l;
        st.aW = st.aW & st.ag;
        st.aW = st.aS ^ st.aW;
        st.X = st.aW ^ st.X;
        st.aW = st.e & ~st.Q;
        st.aW = st.bH ^ st.aW;
        st.bq = st.aW ^ st.bq;
        st.aW = st.e & ~st.A;
        st.aS = st.aW & ~st.Q;
        st.aS = st.bX ^ st.aS;
        // The two steps compute aW ^ (aW & ~Q), which equals aW & Q.
        st.bZ = st.aW & ~st.Q;
        st.bZ = st.aW ^ st.bZ;
        st.bn = st.bZ ^ st.bn;
        st.aW = st.aW & ~st.Q;
        st.aW = st.bH ^ st.aW;
        st.aE = st.aW ^ st.aE;
        st.aW = st.e & ~st.Q;
        st.aW = st.bX ^ st.aW;
        st.aW = st.aW & ~st.ag;
        // bX is reused for e | A, after its earlier A & e value has been consumed by bq, aV, bn
        // and aS.
        st.bX = st.e | st.A;
        st.aW = st.bX ^ st.aW;
        // The two steps compute bX ^ (bX & ~Q), which equals bX & Q, before the mask with ag.
        st.bH = st.bX & ~st.Q;
        st.bH = st.bX ^ st.bH;
        st.bH = st.ag & st.bH;
        st.bH = st.bt ^ st.bH;
        // The two steps compute bX ^ (Q | bX), which equals Q & ~bX.
        st.bt = st.Q | st.bX;
        st.bt = st.bX ^ st.bt;
        st.bZ = st.ag | st.bt;
        st.bZ = st.bx ^ st.bZ;
        st.bW = st.bt ^ st.bW;
        st.bx = st.bt & st.ag;
        st.bC = st.bX & ~st.e;
        st.aH = st.bC ^ st.aH;
        st.bx = st.bC ^ st.bx;
        st.bC = st.ag | st.bC;
        st.bC = st.bt ^ st.bC;
        st.aZ = st.bX ^ st.aZ;
        st.aZ = st.ag | st.aZ;
        st.aZ = st.av ^ st.aZ;
        st.aP = st.L & ~st.aP;
        st.aP = st.aK ^ st.aP;
        st.aw = st.aP ^ st.aw;
        // c takes an XOR of its old value. The two steps after it compute c ^ (A & ~c), which
        // equals c | A.
        st.c = st.aw ^ st.c;
        st.aw = st.A & ~st.c;
        st.aw = st.c ^ st.aw;
        st.aP = st.c & ~st.O;
        st.aK = st.c ^ st.O;
        st.av = st.c & ~st.y;
        st.bX = st.av & ~st.O;
        st.bs = st.av ^ st.bs;
        st.bs = st.G & ~st.bs;
        st.av = st.c & ~st.k;
        st.bt = st.O | st.c;
        st.bI = st.y & st.c;
        st.aL = st.bI & ~st.O;
        st.bX = st.bI ^ st.bX;
        st.bX = st.G | st.bX;
        st.bt = st.bI ^ st.bt;
        st.bt = st.bt ^ st.G;
        st.bU = st.c & ~st.bI;
        st.bh = st.O | st.bU;
        st.bg = st.bh & ~st.G;
        st.bh = st.bh | st.G;
        st.aP = st.bU ^ st.aP;
        st.bd = st.bI & ~st.G;
        st.aA = st.c & ~st.G;
        st.bk = st.y & ~st.c;
        st.bl = st.bk & ~st.O;
        st.bB = st.bk & ~st.O;
        st.bB = st.c ^ st.bB;
        st.bB = st.G & st.bB;
        st.bB = st.bU ^ st.bB;
        st.aR = st.bk ^ st.aR;
        st.aR = st.aR & ~st.G;
        st.bk = st.y | st.c;
        st.bl = st.bk ^ st.bl;
        st.aA = st.bl ^ st.aA;
        st.bl = st.O | st.bk;
        st.bl = st.bI ^ st.bl;
        st.bl = st.bl | st.G;
        st.bl = st.bk ^ st.bl;
        st.bk = st.O | st.bk;
        st.bs = st.bk ^ st.bs;
        st.bd = st.bk ^ st.bd;
        st.bk = st.bk | st.G;
        st.bI = st.c & ~st.O;
        st.ar = st.bI & ~st.G;
        st.ar = st.aK ^ st.ar;
        st.aK = st.y ^ st.c;
        st.as = st.O | st.aK;
        st.as = st.as | st.G;
        st.bP = st.O | st.aK;
        st.bP = st.c ^ st.bP;
        st.as = st.bP ^ st.as;
        st.n = st.aK ^ st.n;
        st.bk = st.n ^ st.bk;
        st.n = st.aK & ~st.O;
        st.n = st.G & st.n;
        st.n = st.bI ^ st.n;
        st.ap = st.aK ^ st.ap;
        st.aR = st.ap ^ st.aR;
        st.aL = st.aK ^ st.aL;
        st.bX = st.aL ^ st.bX;
        st.aK = st.aK ^ st.O;
        st.bg = st.aK ^ st.bg;
        st.bj = st.bj & ~st.L;
        st.bj = st.bD ^ st.bj;
        st.bA = st.bj & ~st.bA;
        st.bA = st.bK ^ st.bA;
        st.bK = st.ah & st.bA;
        st.bK = st.s ^ st.bK;
        st.I = st.bK ^ st.I;
        st.aZ = st.I | st.aZ;
        st.aZ = st.aH ^ st.aZ;
        st.bC = st.bC & ~st.I;
        st.bC = st.bx ^ st.bC;
        st.bC = st.Y & ~st.bC;
        st.bx = st.A & st.I;
        st.aH = st.bx & ~st.k;
        st.bK = st.I | st.c;
        st.bj = st.bK | st.k;
        st.bD = st.bK & ~st.c;
        st.aK = st.A & ~st.bD;
        st.aL = st.A & ~st.bD;
        st.bD = st.A & ~st.bD;
        st.bD = st.c ^ st.bD;
        st.bD = st.bD & ~st.k;
        st.ap = st.A & ~st.bK;
        st.ap = st.k | st.ap;
        st.bI = st.c & st.I;
        st.aL = st.bI ^ st.aL;
        st.bP = st.aL & ~st.k;
        st.cb = st.c & ~st.bI;
        // The two steps compute bI ^ (A & bI), which equals bI & ~A.
        st.at = st.A & st.bI;
        st.at = st.bI ^ st.at;
        st.bj = st.at ^ st.bj;
        st.bW = st.bW & ~st.I;
        st.bW = st.aD ^ st.bW;
        st.bW = st.Y & ~st.bW;
        st.bW = st.aZ ^ st.bW;
        // V takes an XOR of its old value. bW is rebuilt at once as V & an, after the old bW has
        // been used up.
        st.V = st.bW ^ st.V;
        st.bW = st.V & st.an;
        st.aX = st.aX & ~st.I;
        st.aX = st.bH ^ st.aX;
        st.aX = st.Y & ~st.aX;
        st.bH = st.I & ~st.c;
        st.aZ = st.A & st.bH;
        st.aZ = st.bI ^ st.aZ;
        st.aH = st.aZ ^ st.aH;
        st.aH = st.aI & st.aH;
        st.aH = st.bj ^ st.aH;
        st.aH = st.aH & ~st.bb;
        st.aZ = st.aI & st.aZ;
        st.bj = st.A & st.bH;
        st.bj = st.bK ^ st.bj;
        st.bj = st.bj | st.k;
        st.bj = st.aw ^ st.bj;
        st.bj = st.aI & ~st.bj;
        st.aS = st.I | st.aS;
        st.aS = st.bq ^ st.aS;
        st.aX = st.aS ^ st.aX;
        st.v = st.aX ^ st.v;
        st.aX = st.f ^ st.v;
        st.aS = st.D & ~st.aX;
        st.aX = st.D & ~st.aX;
        // The two steps compute f ^ (v & ~f), which equals f | v. For example, f=1010 and v=0110
        // give 1110.
        st.bq = st.v & ~st.f;
        st.bq = st.f ^ st.bq;
        st.aw = st.A & ~st.I;
        st.aw = st.bI ^ st.aw;
        st.bP = st.aw ^ st.bP;
        st.bP = st.aI & ~st.bP;
        st.aw = st.A & ~st.I;
        st.aw = st.c ^ st.aw;
        st.aw = st.aw & ~st.k;
        st.aw = st.aL ^ st.aw;
        st.aw = st.aI & st.aw;
        st.aL = st.c & ~st.I;
        st.bI = st.A & st.aL;
        st.bI = st.I ^ st.bI;
        st.bI = st.bI | st.k;
        st.bK = st.aL ^ st.A;
        st.aD = st.k & st.bK;
        st.aD = st.bx ^ st.aD;
        st.aD = st.aI & st.aD;
        st.bx = st.bK & ~st.k;
        st.av = st.bK ^ st.av;
        st.aw = st.av ^ st.aw;
        st.aw = st.aw & ~st.bb;
        st.aL = st.A & st.aL;
        st.bI = st.aL ^ st.bI;
        st.bI = st.aI & st.bI;
        st.aL = st.I ^ st.c;
        st.av = st.A & ~st.aL;
        st.av = st.bH ^ st.av;
        st.av = st.k & st.av;
        st.av = st.at ^ st.av;
        st.av = st.aI & ~st.av;
        st.bx = st.aL ^ st.bx;
        st.aD = st.bx ^ st.aD;
        st.aD = st.aD | st.bb;
        st.bx = st.aL ^ st.k;
        st.bP = st.bx ^ st.bP;
        st.aw = st.bP ^ st.aw;
        // N takes an XOR of its old value. The block that follows crosses the new N with F, V, al,
        // aj and x.
        st.N = st.aw ^ st.N;
        st.aw = st.N | st.F;
        st.aw = st.aw & ~st.V;
        st.bP = st.F & ~st.N;
        st.bW = st.bP ^ st.bW;
        st.bW = st.al & ~st.bW;
        st.bP = st.N | st.F;
        st.bP = st.an ^ st.bP;
        st.bx = st.bP & st.V;
        st.bP = st.bP & st.V;
        st.at = st.N | st.F;
        st.at = st.bV ^ st.at;
        st.bH = st.V & ~st.at;
        st.bG = st.N | st.bG;
        st.bG = st.F ^ st.bG;
        // The two steps compute aj ^ (aj & ~N), which equals aj & N.
        st.by = st.aj & ~st.N;
        st.by = st.aj ^ st.by;
        st.ce = st.by & ~st.F;
        st.aQ = st.by & ~st.x;
        st.aq = st.an & ~st.N;
        st.aq = st.aT ^ st.aq;
        st.bP = st.aq ^ st.bP;
        st.bP = st.al & ~st.bP;
        // The two steps compute aj ^ (N | aj), which equals N & ~aj. The result then goes into
        // both ay and aq masked with F.
        st.aq = st.N | st.aj;
        st.aq = st.aj ^ st.aq;
        st.ay = st.aq & st.F;
        st.aq = st.aq & st.F;
        st.am = st.N | st.bL;
        st.aC = st.V | st.am;
        st.aC = st.at ^ st.aC;
        st.bW = st.aC ^ st.bW;
        st.bx = st.am ^ st.bx;
        st.bx = st.al & ~st.bx;
        st.bL = st.N | st.bL;
        st.bL = st.an ^ st.bL;
        st.bH = st.bL ^ st.bH;
        st.am = st.F & ~st.N;
        st.am = st.bM ^ st.am;
        st.am = st.am & ~st.V;
        st.am = st.bL ^ st.am;
        st.am = st.al & st.am;
        st.aC = st.az & ~st.N;
        st.aC = st.ad ^ st.aC;
        st.aw = st.aC ^ st.aw;
        st.bP = st.aw ^ st.bP;
        st.aw = st.az & ~st.N;
        st.at = st.N | st.aj;
        st.at = st.F & ~st.at;
        st.at = st.x | st.at;
        st.bu = st.N | st.an;
        st.ae = st.N | st.aT;
        st.ae = st.bV ^ st.ae;
        st.ae = st.V & ~st.ae;
        st.ae = st.bu ^ st.ae;
        st.am = st.ae ^ st.am;
        st.an = st.an ^ st.N;
        st.an = st.an & st.V;
        // The two steps compute aT ^ (N | aT), which equals N & ~aT. ae keeps this value for the
        // bu and aT steps below.
        st.ae = st.N | st.aT;
        st.ae = st.aT ^ st.ae;
        st.an = st.ae ^ st.an;
        st.an = st.al & st.an;
        st.bu = st.ae & ~st.V;
        st.bu = st.bL ^ st.bu;
        st.bx = st.bu ^ st.bx;
        st.az = st.az & ~st.N;
        st.az = st.bV ^ st.az;
        st.bV = st.V & ~st.az;
        st.bV = st.bG ^ st.bV;
        st.bG = st.N | st.ad;
        st.bG = st.V & ~st.bG;
        st.bG = st.aC ^ st.bG;
        st.an = st.bG ^ st.an;
        st.bG = st.N | st.aj;
        st.aC = st.V & ~st.N;
        st.aC = st.aw ^ st.aC;
        st.aC = st.al & ~st.aC;
        st.aC = st.bV ^ st.aC;
        st.bV = st.aj ^ st.N;
        st.ce = st.bV ^ st.ce;
        st.ce = st.x | st.ce;
        st.aT = st.aT ^ st.N;
        st.aT = st.aT & st.V;
        st.aT = st.ae ^ st.aT;
        st.aT = st.al & ~st.aT;
        st.aT = st.bH ^ st.aT;
        st.bH = st.bM ^ st.N;
        st.bH = st.V & ~st.bH;
        st.bH = st.az ^ st.bH;
        st.bH = st.al & st.bH;
        st.bM = st.bM & ~st.N;
        st.bM = st.F ^ st.bM;
        st.bM = st.V & ~st.bM;
        st.bH = st.bM ^ st.bH;
        st.bM = st.aj & ~st.N;
        st.bM = st.F | st.bM;
        st.bM = st.bV ^ st.bM;
        st.bM = st.x | st.bM;
        st.aK = st.aL ^ st.aK;
        st.ap = st.aK ^ st.ap;
        st.bj = st.ap ^ st.bj;
        st.ap = st.k & st.aL;
        st.ap = st.bK ^ st.ap;
        st.bI = st.ap ^ st.bI;
        st.aD = st.bI ^ st.aD;
        // R takes an XOR of its old value. The rest of the method crosses R with f, Z, bi, br, J
        // and B to update U, g and u.
        st.R = st.aD ^ st.R;
        st.aD = st.bF & ~st.R;
        st.bI = st.bF & ~st.R;
        st.bI = st.cd ^ st.bI;
        st.ap = st.br & st.bI;
        st.bK = st.bi & ~st.R;
        st.bK = st.br & st.bK;
        st.aK = st.bz & ~st.R;
        st.aK = st.ci ^ st.aK;
        st.aK = st.J & ~st.aK;
        st.az = st.R | st.f;
        st.az = st.Z ^ st.az;
        st.az = st.br & st.az;
        st.ae = st.f & ~st.R;
        st.ae = st.Z ^ st.ae;
        st.aw = st.f & ~st.R;
        st.aw = st.bF ^ st.aw;
        st.aw = st.br & st.aw;
        st.bu = st.f & ~st.R;
        st.bu = st.cd ^ st.bu;
        st.aw = st.bu ^ st.aw;
        st.aw = st.J & ~st.aw;
        st.bu = st.R | st.bi;
        st.bL = st.br & ~st.bu;
        st.ba = st.bz ^ st.R;
        st.bK = st.ba ^ st.bK;
        st.ba = st.bF & ~st.R;
        st.ba = st.f ^ st.ba;
        st.ba = st.ba | st.br;
        st.ba = st.ae ^ st.ba;
        st.bJ = st.bo ^ st.R;
        st.bJ = st.br & st.bJ;
        st.bJ = st.aD ^ st.bJ;
        st.bJ = st.J & ~st.bJ;
        st.bJ = st.ba ^ st.bJ;
        st.ba = st.R | st.bo;
        st.ba = st.br & st.ba;
        st.ba = st.bI ^ st.ba;
        st.aK = st.ba ^ st.aK;
        st.ba = st.f & ~st.R;
        st.ba = st.bo ^ st.ba;
        st.ba = st.br & ~st.ba;
        st.bz = st.bz & ~st.R;
        st.bz = st.bF ^ st.bz;
        st.bF = st.R | st.f;
        st.bF = st.bi ^ st.bF;
        st.bF = st.bF | st.br;
        st.bF = st.bu ^ st.bF;
        st.bF = st.J & st.bF;
        st.bF = st.bK ^ st.bF;
        st.bF = st.B & ~st.bF;
        st.cd = st.R | st.cd;
        st.cd = st.bi ^ st.cd;
        st.ap = st.cd ^ st.ap;
        st.cd = st.ci ^ st.R;
        st.bK = st.br & st.cd;
        st.bK = st.ae ^ st.bK;
        st.ae = st.cd ^ st.br;
        st.aw = st.ae ^ st.aw;
        st.bF = st.aw ^ st.bF;
        st.bF = st.bF ^ st.aI;
        st.cd = st.br & ~st.cd;
        st.cd = st.bz ^ st.cd;
        st.cd = st.J & st.cd;
        st.cd = st.ci ^ st.cd;
        st.cd = st.B & ~st.cd;
        // The two steps compute f ^ (f & ~R), which equals f & R.
        st.ci = st.f & ~st.R;
        st.ci = st.f ^ st.ci;
        st.ba = st.ci ^ st.ba;
        st.ba = st.J & ~st.ba;
        st.ba = st.ap ^ st.ba;
        st.cd = st.ba ^ st.cd;
        st.U = st.cd ^ st.U;
        st.cd = st.R | st.Z;
        st.cd = st.bi ^ st.cd;
        st.az = st.cd ^ st.az;
        st.az = st.J & ~st.az;
        st.az = st.bK ^ st.az;
        st.az = st.az & st.B;
        st.az = st.bJ ^ st.az;
        // g was read in many steps above with its value from before the call. This XOR is its only
        // update in the method.
        st.g = st.az ^ st.g;
        st.az = st.R | st.f;
        st.bL = st.az ^ st.bL;
        st.bo = st.bo & ~st.R;
        st.bo = st.J & st.bo;
        st.bo = st.bL ^ st.bo;
        st.bo = st.B & st.bo;
        st.bo = st.aK ^ st.bo;
        st.u = st.bo ^ st.u;
        st.aL = st.A & st.aL;
        st.aL = st.cb ^ st.aL;
        st.aZ = st.aL ^ st.aZ;
        st.aZ = st.bb | st.aZ;
        st.aZ = st.bj ^ st.aZ;
        // T takes an XOR of its old value. The last steps derive masks of T with D and ab.
        st.T = st.aZ ^ st.T;
        st.aZ = st.T | st.D;
        st.bj = st.ab | st.aZ;
        st.bj = st.D ^ st.bj;
        // The two steps compute T ^ (ab | T), which equals ab & ~T.
        st.aL = st.ab | st.T;
        st.aL = st.T ^ st.aL;
        // This is the last step. All results stay in the CipherState fields, where the next call
        // will read them.
        st.cb = st.T & ~st.ab;
    }

}
