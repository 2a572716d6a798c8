/*
 * Runs one fixed, straight-line boolean circuit over the numbered words of a CipherState that it
 * shares with whoever created it. Every step is a bitwise AND, OR, XOR or NOT, so each bit
 * position of the words is computed on its own and one word carries as many parallel evaluations
 * as it has bits. Many words act as both inputs and scratch. A word is read, overwritten with an
 * intermediate, then overwritten again, so the result depends on the exact order of the
 * assignments. A handful of words (w2, w116, w170, w176, w25, w180, w185) are each updated by XOR
 * and then used as the common operand of a long run of AND, AND-NOT and OR terms.
 */
package unnamed;

/**
 * One step of a bitsliced boolean circuit. It updates the words of the shared
 * cipher state in place; the byte arrays are neither read nor written.
 */
final class BitslicedRound implements BlockTransform {
    /**
     * The only state this object keeps. It is set once in the constructor and never reassigned, so
     * every call changes the same words. Values left by one call, or by other code holding the
     * same CipherState, become the inputs of the next call.
     */
    private CipherState state;
    /**
     * Keeps the reference exactly as given, so the caller and this round work on one set of words.
     * A null state is accepted here and only fails, with a NullPointerException, on the first word
     * access in transform.
     */
    BitslicedRound(CipherState state) {
        this.state = state;
    }
    /**
     * One pass with no loops or branches, so the work done never depends on the word values.
     * Because the arrays are never dereferenced, null or zero-length arrays cause no exception.
     */
    @Override
    public final void transform(final byte[] input, final byte[] output) {
        // Together with the next two steps this gives w0 = ((w0 ^ w1) & ~w2) ^ w3 per bit. With
        // w0=1, w1=1, w2=0 and w3=1, the XOR gives 0, the mask keeps 0 and the final XOR yields 1.
        // Here w2 is still its incoming value.
        state.w0 ^= state.w1;
        state.w0 &= ~state.w2;
        state.w0 ^= state.w3;
        // w4 is scratch. It becomes w4 ^ w0, then w5 & ~that, then is XORed with w6 and folded
        // into w7. After that it is overwritten with w7 & ~w8, so the incoming w4 survives only
        // inside w7.
        state.w4 ^= state.w0;
        state.w4 = state.w5 & ~state.w4;
        state.w4 ^= state.w6;
        state.w7 ^= state.w4;
        // The next six steps build AND terms of w7, w8 and w9. Since w3 becomes w7 & w8, the
        // following w1 = w8 & ~w3 reduces to w8 & ~w7. With w7=1 and w8=1 it gives 0; with w7=0
        // and w8=1 it gives 1.
        state.w4 = state.w7 & ~state.w8;
        state.w6 = state.w9 & state.w4;
        state.w5 = state.w9 & ~state.w7;
        state.w0 = state.w9 & state.w7;
        state.w3 = state.w7 & state.w8;
        state.w1 = state.w8 & ~state.w3;
        state.w10 ^= state.w3;
        // w0 was just set to w9 & w7, so after this XOR it holds (w9 & w7) ^ (w7 & w8).
        state.w0 ^= state.w3;
        // w11 must be taken before w0 is widened by OR with w12. In the other order w11 would be
        // w12 & (w0 | w12), which is just w12.
        state.w11 = state.w12 & state.w0;
        state.w0 |= state.w12;
        state.w13 = state.w9 & state.w3;
        state.w13 ^= state.w7;
        state.w13 |= state.w12;
        state.w14 ^= state.w3;
        state.w15 = state.w12 & state.w14;
        state.w15 ^= state.w10;
        state.w16 = state.w14 | state.w12;
        state.w16 ^= state.w10;
        // w17 mixes its own incoming value with w7, w12 and w14, and is then masked by ~w18, so
        // every bit where w18 is 1 ends as 0.
        state.w17 ^= state.w7;
        state.w17 &= state.w12;
        state.w17 ^= state.w14;
        state.w17 &= ~state.w18;
        // w14 takes three values in turn. Here it is w7 | w8. After the later &= ~w8 it becomes w7
        // & ~w8, and it is then reset to w7 ^ w8. Each read sees whichever value was written last,
        // so moving a read across one of these writes changes the result.
        state.w14 = state.w7 | state.w8;
        state.w10 = state.w9 & ~state.w14;
        state.w10 ^= state.w8;
        state.w10 &= state.w12;
        state.w19 = state.w9 & state.w14;
        state.w19 ^= state.w1;
        state.w20 = state.w12 | state.w19;
        state.w20 ^= state.w21;
        state.w10 ^= state.w19;
        state.w10 &= ~state.w18;
        // Recomputes w9 & w14 because w19 was overwritten in between. w14 is still w7 | w8 here
        // and narrows only on the next step.
        state.w19 = state.w9 & state.w14;
        state.w14 &= ~state.w8;
        state.w19 ^= state.w14;
        state.w19 |= state.w12;
        state.w21 = state.w9 & ~state.w14;
        state.w21 ^= state.w4;
        state.w21 &= ~state.w12;
        // w22 = w8 & ~w7 is read again much later, after w8 has been updated by XOR. That later
        // read therefore still sees this early combination.
        state.w22 = state.w8 & ~state.w7;
        state.w23 ^= state.w22;
        // w24 and, four steps later, w20 both start from w23 & ~w12. The old w20 must be XORed
        // into w24 first, which is why w20 is not overwritten until after that.
        state.w24 = state.w23 & ~state.w12;
        state.w24 ^= state.w5;
        state.w24 |= state.w18;
        state.w24 ^= state.w20;
        state.w20 = state.w23 & ~state.w12;
        state.w20 ^= state.w7;
        state.w20 |= state.w18;
        state.w5 = state.w9 & state.w22;
        state.w5 ^= state.w14;
        state.w21 ^= state.w5;
        state.w21 |= state.w18;
        // From here w14 holds w7 ^ w8: 1 for w7=1 and w8=0, and 0 when both are 1. It feeds w6
        // and, through the masked terms below, w13, w19, w15 and w49.
        state.w14 = state.w7 ^ state.w8;
        state.w6 ^= state.w14;
        state.w13 ^= state.w6;
        state.w17 ^= state.w13;
        state.w13 = state.w9 & ~state.w14;
        state.w13 ^= state.w1;
        state.w19 ^= state.w13;
        state.w21 ^= state.w19;
        state.w19 = state.w9 & ~state.w14;
        state.w19 ^= state.w4;
        state.w19 &= state.w12;
        state.w19 ^= state.w23;
        state.w19 &= ~state.w18;
        state.w19 ^= state.w15;
        // w25 acts as a mask. Where a bit of w25 is 0 the result bit is cleared; where it is 1 the
        // result is the complement of the accumulated w19.
        state.w19 = state.w25 & ~state.w19;
        state.w15 = state.w9 & state.w14;
        state.w15 ^= state.w4;
        state.w15 &= ~state.w12;
        state.w15 ^= state.w3;
        state.w15 &= ~state.w18;
        state.w15 ^= state.w16;
        state.w15 &= state.w25;
        state.w15 ^= state.w21;
        // w26 absorbs the preceding chain. It then becomes the common operand for the updates of
        // w27, w28, w31, w34, w37, w42, w44 and w48.
        state.w26 ^= state.w15;
        state.w27 &= state.w26;
        state.w27 ^= state.w28;
        state.w28 = state.w26 & state.w29;
        state.w28 ^= state.w30;
        // Reads w31's incoming value in the expression that replaces it. The value w31 has after
        // the XORs with w34 and w9 is what the next two-input terms are built from.
        state.w31 = state.w26 & state.w31;
        state.w31 ^= state.w32;
        state.w31 &= state.w33;
        state.w34 |= state.w26;
        state.w34 ^= state.w29;
        state.w31 ^= state.w34;
        state.w31 ^= state.w9;
        // The next seven steps expand w31 and w35 into two-input terms. Since w34 = w31 & w35, the
        // term w29 = w35 & ~w34 equals w35 & ~w31, which is also what w16 receives. For w31=0 and
        // w35=1: w34=0, w29=1, w32=0, w15=1, w21=1 and w16=1.
        state.w34 = state.w31 & state.w35;
        state.w29 = state.w35 & ~state.w34;
        state.w32 = state.w31 & ~state.w35;
        state.w30 = state.w36 & state.w31;
        state.w15 = state.w31 ^ state.w35;
        state.w21 = state.w35 | state.w31;
        state.w16 = state.w35 & ~state.w31;
        state.w37 = state.w26 & ~state.w37;
        state.w37 ^= state.w38;
        state.w37 = state.w33 & ~state.w37;
        state.w37 ^= state.w27;
        state.w39 ^= state.w37;
        state.w37 = state.w39 | state.w40;
        state.w37 ^= state.w40;
        state.w37 &= ~state.w41;
        // Plain complement: a 1 bit of w39 gives 0 and a 0 bit gives 1. w27 is not read again in
        // this method, so this is the value left in the state.
        state.w27 = ~state.w39;
        state.w38 = state.w40 & ~state.w39;
        state.w38 |= state.w41;
        state.w4 = state.w40 ^ state.w39;
        state.w23 = state.w4 & state.w41;
        state.w13 = state.w39 | state.w40;
        state.w42 &= state.w26;
        state.w42 ^= state.w43;
        state.w42 = state.w33 & ~state.w42;
        state.w44 = state.w26 & ~state.w44;
        state.w44 ^= state.w45;
        state.w42 ^= state.w44;
        state.w46 ^= state.w42;
        // w42 and w44 get the same expression, w46 & ~w47, so they are equal after these two
        // steps. Both are 1 for w46=1 and w47=0, and both are 0 whenever w47=1.
        state.w42 = state.w46 & ~state.w47;
        state.w44 = state.w46 & ~state.w47;
        state.w48 &= state.w26;
        state.w48 ^= state.w49;
        state.w48 = state.w33 & ~state.w48;
        state.w48 ^= state.w28;
        state.w50 ^= state.w48;
        state.w48 = state.w51 & ~state.w50;
        state.w28 = ~state.w50;
        // w49 is rebuilt from w9, w14 (now w7 ^ w8) and w8. It reaches w2 through w10 and w19, so
        // the update of w2 depends on all the earlier product terms.
        state.w49 = state.w9 & ~state.w14;
        state.w49 ^= state.w8;
        state.w49 |= state.w12;
        state.w49 ^= state.w5;
        state.w10 ^= state.w49;
        state.w19 ^= state.w10;
        // w2 is updated here and is then the shared operand of the run that follows. Words such as
        // w52, w53, w59, w61, w63 and w65 are combined with w2 or ~w2 and then masked by w56 and,
        // in places, w58.
        state.w2 ^= state.w19;
        // Uses the incoming w53 before the next step overwrites it with w2 | w54. In the other
        // order the new w53 would be fed back into w52.
        state.w52 &= ~state.w2;
        state.w52 ^= state.w53;
        state.w53 = state.w2 | state.w54;
        state.w53 ^= state.w55;
        state.w53 = state.w56 & ~state.w53;
        state.w53 ^= state.w57;
        state.w53 |= state.w58;
        state.w59 &= ~state.w2;
        state.w59 ^= state.w60;
        state.w59 = state.w56 & ~state.w59;
        state.w61 = state.w2 & ~state.w61;
        state.w61 ^= state.w62;
        state.w60 = state.w54 & ~state.w2;
        state.w60 ^= state.w62;
        state.w63 = state.w2 | state.w63;
        state.w63 ^= state.w64;
        state.w63 = state.w56 & ~state.w63;
        state.w63 ^= state.w61;
        state.w65 = state.w2 | state.w65;
        state.w65 ^= state.w66;
        state.w65 &= state.w56;
        state.w65 ^= state.w60;
        state.w65 |= state.w58;
        state.w65 ^= state.w63;
        // w67 absorbs this result and is paired in the next block with the two-input terms of w31
        // and w35 built earlier: w34, w21, w32, w16 and w15.
        state.w67 ^= state.w65;
        state.w65 = state.w67 & ~state.w31;
        state.w65 ^= state.w16;
        state.w65 = state.w36 & state.w65;
        // Same expression as w65 three steps up. It is recomputed because w65 has since been
        // masked by w36. The XOR with w31 gives (w67 & ~w31) ^ w31, which equals w67 | w31.
        state.w63 = state.w67 & ~state.w31;
        state.w63 ^= state.w31;
        state.w65 ^= state.w63;
        state.w60 = state.w67 & state.w34;
        state.w60 ^= state.w15;
        state.w30 ^= state.w60;
        state.w66 = state.w67 & ~state.w34;
        state.w61 = state.w66 & ~state.w36;
        state.w61 ^= state.w60;
        state.w66 = state.w36 | state.w66;
        state.w66 ^= state.w63;
        state.w63 = state.w67 & ~state.w21;
        state.w63 ^= state.w21;
        state.w63 |= state.w36;
        state.w60 = state.w67 & state.w21;
        state.w60 ^= state.w32;
        state.w64 = state.w67 & state.w31;
        state.w64 ^= state.w15;
        // w15 held w31 ^ w35, last read when forming w64 just above, so it can be reused. The new
        // value (w67 & ~w35) ^ w35 equals w67 | w35, and it is replaced again a few steps later by
        // w67 & w34.
        state.w15 = state.w67 & ~state.w35;
        state.w15 ^= state.w35;
        state.w62 = state.w67 & ~state.w35;
        state.w62 &= ~state.w36;
        state.w62 ^= state.w15;
        state.w15 = state.w67 & state.w34;
        state.w57 = state.w67 & state.w16;
        state.w57 ^= state.w35;
        state.w55 = state.w67 & ~state.w34;
        state.w55 ^= state.w16;
        state.w19 = state.w67 & state.w32;
        state.w10 = state.w67 & state.w35;
        state.w10 ^= state.w32;
        state.w10 &= ~state.w36;
        state.w10 ^= state.w64;
        state.w64 = state.w31 ^ state.w67;
        state.w64 ^= state.w36;
        state.w29 ^= state.w67;
        state.w29 = state.w36 & ~state.w29;
        state.w29 ^= state.w15;
        state.w21 = state.w67 & ~state.w21;
        state.w21 = state.w36 | state.w21;
        state.w21 ^= state.w57;
        state.w34 = state.w67 & state.w34;
        state.w34 ^= state.w35;
        state.w34 = state.w36 & state.w34;
        state.w34 ^= state.w15;
        state.w54 ^= state.w2;
        state.w59 ^= state.w54;
        state.w54 = state.w2 | state.w68;
        state.w54 ^= state.w69;
        state.w70 ^= state.w54;
        state.w70 &= ~state.w58;
        state.w54 = state.w71 & ~state.w2;
        state.w54 ^= state.w72;
        state.w8 ^= state.w54;
        // Stores the complement of the freshly updated w8. w54 is not read again in this method
        // after this step.
        state.w54 = ~state.w8;
        state.w69 = state.w73 & state.w2;
        state.w69 ^= state.w74;
        state.w75 ^= state.w69;
        // The next eight steps expand w75 and w51. Two of them simplify: w49 = w51 & ~(w75 & w51)
        // is w51 & ~w75, and w6 = (w75 | w51) & ~w51 is w75 & ~w51. For w75=1 and w51=0: w69=1,
        // w57=0, w32=0, w49=0, w5=1, w1=1 and w6=1.
        state.w69 = state.w75 & ~state.w51;
        state.w57 = state.w51 & ~state.w75;
        state.w32 = state.w75 & state.w51;
        state.w49 = state.w51 & ~state.w32;
        state.w5 = state.w75 ^ state.w51;
        state.w45 = state.w5 & state.w50;
        state.w43 = ~state.w75;
        state.w1 = state.w75 | state.w51;
        state.w6 = state.w1 & ~state.w51;
        state.w76 |= state.w2;
        state.w76 ^= state.w77;
        state.w76 &= state.w56;
        state.w71 = state.w2 & ~state.w71;
        state.w71 ^= state.w72;
        state.w78 ^= state.w71;
        state.w71 = state.w78 & state.w47;
        state.w72 = state.w78 & ~state.w46;
        state.w79 |= state.w2;
        state.w79 ^= state.w80;
        state.w81 ^= state.w79;
        state.w70 ^= state.w81;
        state.w82 ^= state.w70;
        state.w83 &= state.w2;
        state.w83 ^= state.w68;
        state.w83 = state.w56 & ~state.w83;
        state.w83 ^= state.w52;
        state.w83 &= ~state.w58;
        state.w83 ^= state.w59;
        state.w84 ^= state.w83;
        state.w83 = state.w84 & state.w39;
        state.w80 &= ~state.w2;
        state.w80 ^= state.w85;
        state.w76 ^= state.w80;
        // w53 gathers w76 and w7 and is then paired with w41. w85 keeps ~w53 and is not read again
        // in this method.
        state.w53 ^= state.w76;
        state.w53 ^= state.w7;
        state.w76 = state.w53 | state.w41;
        state.w80 = state.w53 & state.w41;
        state.w85 = ~state.w53;
        state.w73 = state.w2 | state.w73;
        state.w73 ^= state.w74;
        state.w86 ^= state.w73;
        state.w73 = ~state.w86;
        // w14 still holds the w7 ^ w8 computed before w8 was XORed with w54, so this step works
        // with the earlier w8.
        state.w14 = state.w9 & state.w14;
        state.w14 ^= state.w22;
        state.w14 = state.w12 & state.w14;
        // The first overwrite of w7. Every earlier read saw w7 as updated by w4 at the start. The
        // new value, (w9 & ~w7) ^ w3, is what w11 and, later, w0 receive.
        state.w7 = state.w9 & ~state.w7;
        state.w7 ^= state.w3;
        state.w14 ^= state.w7;
        state.w14 = state.w18 | state.w14;
        state.w11 ^= state.w7;
        state.w14 ^= state.w11;
        state.w14 = state.w25 & ~state.w14;
        state.w14 ^= state.w17;
        // w87 absorbs this chain and is expanded against w88, w89 and w90. In doing so w3, w9 and
        // w12 are reused as scratch, so after these writes they no longer hold the masks used
        // above.
        state.w87 ^= state.w14;
        state.w14 = state.w87 | state.w88;
        state.w17 = state.w89 | state.w14;
        state.w17 ^= state.w87;
        state.w11 = state.w14 & state.w90;
        state.w14 = state.w90 & ~state.w14;
        state.w14 ^= state.w17;
        // With w17 = w88 & ~w87, the next w3 = w88 & ~w17 reduces to w88 & w87. For w87=1 and
        // w88=1, w17 is 0 and w3 is 1.
        state.w17 = state.w88 & ~state.w87;
        state.w3 = state.w88 & ~state.w17;
        state.w91 ^= state.w17;
        state.w91 &= ~state.w90;
        state.w91 ^= state.w92;
        state.w93 ^= state.w17;
        state.w9 = state.w87 & ~state.w88;
        state.w12 = state.w90 & ~state.w9;
        state.w12 ^= state.w93;
        state.w94 ^= state.w12;
        state.w95 ^= state.w9;
        state.w95 = state.w90 & ~state.w95;
        state.w95 ^= state.w3;
        state.w95 = state.w96 & ~state.w95;
        // w3 becomes w88 | (w87 & ~w88), which equals w87 | w88.
        state.w3 = state.w88 | state.w9;
        state.w12 = state.w87 ^ state.w88;
        state.w93 = state.w12 & ~state.w89;
        state.w93 ^= state.w12;
        state.w93 &= state.w90;
        state.w93 ^= state.w92;
        state.w93 = state.w96 & ~state.w93;
        state.w93 ^= state.w14;
        state.w93 |= state.w97;
        state.w98 ^= state.w12;
        state.w14 = state.w98 & ~state.w90;
        state.w14 ^= state.w98;
        state.w92 = state.w98 & state.w90;
        state.w98 = state.w90 & ~state.w98;
        state.w98 ^= state.w17;
        state.w17 = state.w89 | state.w12;
        state.w17 = state.w9 ^ state.w17;
        state.w17 = state.w90 & ~state.w17;
        state.w9 = state.w12 ^ state.w89;
        state.w11 ^= state.w9;
        state.w95 ^= state.w11;
        state.w93 ^= state.w95;
        // w99 absorbs the result and is paired with the w75/w51 terms. Many results are then
        // masked by w50 or ~w50.
        state.w99 ^= state.w93;
        state.w93 = state.w84 & ~state.w99;
        state.w11 = state.w99 & state.w1;
        state.w9 = state.w99 & state.w69;
        state.w9 ^= state.w6;
        state.w22 = state.w99 & state.w75;
        state.w22 ^= state.w5;
        state.w22 = state.w22 & state.w50;
        state.w74 = state.w99 ^ state.w84;
        state.w59 = state.w99 & state.w51;
        state.w59 ^= state.w75;
        state.w52 = state.w59 & ~state.w50;
        state.w68 = state.w99 & ~state.w75;
        state.w68 ^= state.w69;
        state.w68 = state.w68 & ~state.w50;
        state.w6 = state.w99 & ~state.w6;
        state.w6 ^= state.w57;
        state.w6 = state.w6 & ~state.w50;
        state.w69 = state.w99 & ~state.w32;
        state.w69 ^= state.w1;
        state.w70 = state.w99 & state.w51;
        state.w52 ^= state.w70;
        state.w70 = state.w99 & ~state.w49;
        state.w70 ^= state.w5;
        state.w81 = state.w50 | state.w70;
        state.w79 = state.w99 & ~state.w75;
        state.w79 ^= state.w51;
        // Both w77 and w79 get w50 | w79, read before the second write, so the two are equal after
        // this pair. They diverge only when w11 and w59 are folded in separately.
        state.w77 = state.w50 | state.w79;
        state.w79 = state.w50 | state.w79;
        state.w57 = state.w99 & state.w57;
        state.w57 = state.w50 | state.w57;
        // Expands w99 and w84. Here w101 = w84 & ~(w99 & w84) equals w84 & ~w99, and w105 = (w99 |
        // w84) & ~w84 equals w99 & ~w84, the same as w106. As a result w107 and w108 also start
        // equal.
        state.w100 = state.w99 & state.w84;
        state.w101 = state.w84 & ~state.w100;
        state.w102 = state.w103 & state.w100;
        state.w104 = state.w99 | state.w84;
        state.w105 = state.w104 & ~state.w84;
        state.w106 = state.w99 & ~state.w84;
        state.w107 = state.w103 & state.w106;
        state.w108 = state.w103 & state.w106;
        state.w109 = state.w99 & ~state.w49;
        state.w109 ^= state.w1;
        state.w57 ^= state.w109;
        state.w81 ^= state.w109;
        state.w109 = state.w99 & ~state.w1;
        state.w109 ^= state.w1;
        state.w109 = state.w50 | state.w109;
        state.w109 ^= state.w11;
        state.w11 = state.w99 & ~state.w49;
        state.w110 = state.w50 | state.w11;
        state.w110 ^= state.w70;
        state.w77 ^= state.w11;
        state.w11 = state.w99 & ~state.w5;
        state.w70 = state.w11 & ~state.w50;
        state.w70 ^= state.w69;
        state.w45 ^= state.w11;
        state.w11 = state.w99 & ~state.w51;
        state.w11 ^= state.w51;
        state.w11 &= ~state.w50;
        state.w11 ^= state.w59;
        state.w59 = state.w99 & ~state.w75;
        state.w59 ^= state.w5;
        state.w79 ^= state.w59;
        // The last use of w50 as a mask. The new value is read again only when XORed into w45.
        state.w50 = state.w59 & ~state.w50;
        state.w50 ^= state.w9;
        state.w6 ^= state.w59;
        state.w1 = state.w99 & state.w1;
        state.w1 ^= state.w32;
        state.w48 ^= state.w1;
        state.w1 = state.w87 & ~state.w89;
        state.w32 = state.w1 & state.w90;
        state.w32 &= state.w96;
        state.w32 ^= state.w14;
        state.w32 |= state.w97;
        state.w14 = state.w87 & state.w88;
        state.w111 ^= state.w14;
        state.w111 &= state.w90;
        state.w14 = state.w87 & ~state.w89;
        state.w14 ^= state.w12;
        state.w17 ^= state.w14;
        state.w17 = state.w96 & ~state.w17;
        state.w17 ^= state.w98;
        state.w17 &= state.w97;
        state.w17 ^= state.w95;
        // w18, used above only through masks, is updated here. Everything after this point sees
        // the new value.
        state.w18 ^= state.w17;
        // Expands w41 and w18. w14 = w18 | w98 equals w18 | w41, and w59 = w18 & ~w12 equals w18 &
        // w41. For w18=1 and w41=0: w17=1, w95=0, w98=0, w12=1, w59=0 and w69=1.
        state.w17 = state.w41 ^ state.w18;
        state.w95 = state.w41 & state.w18;
        state.w98 = state.w41 & ~state.w18;
        state.w14 = state.w18 | state.w98;
        state.w14 &= ~state.w53;
        state.w12 = state.w18 & ~state.w41;
        state.w59 = state.w18 & ~state.w12;
        state.w9 = state.w59 & ~state.w53;
        state.w5 = state.w53 | state.w59;
        state.w69 = state.w41 | state.w18;
        state.w112 = ~state.w18;
        state.w113 = state.w89 | state.w87;
        state.w113 ^= state.w3;
        state.w3 = state.w90 | state.w113;
        state.w3 ^= state.w1;
        state.w3 = state.w96 & state.w3;
        state.w3 ^= state.w91;
        state.w32 ^= state.w3;
        // w32 keeps ~w114 and is not read again here. w114 itself is used below as an AND-NOT mask
        // and as an OR operand.
        state.w114 ^= state.w32;
        state.w32 = ~state.w114;
        state.w111 ^= state.w113;
        state.w111 &= state.w96;
        state.w92 ^= state.w113;
        state.w111 ^= state.w92;
        state.w111 &= ~state.w97;
        state.w111 ^= state.w94;
        // w115 absorbs w111 and is expanded against w82. w3 = (w115 & ~w82) | w82 works out to
        // w115 | w82, for example 1 for w115=0 and w82=1.
        state.w115 ^= state.w111;
        state.w111 = state.w82 & ~state.w115;
        state.w94 = state.w111 & ~state.w47;
        state.w92 = state.w115 ^ state.w82;
        state.w113 = state.w115 & ~state.w82;
        state.w3 = state.w113 | state.w82;
        state.w91 = ~state.w115;
        state.w1 = state.w82 & state.w115;
        // w0 and w7 still hold values built before the w87 block. w20 therefore combines early
        // terms before being masked by w25 and folded into w116.
        state.w0 ^= state.w7;
        state.w20 ^= state.w0;
        state.w20 = state.w25 & state.w20;
        state.w20 ^= state.w24;
        // w116 is the operand of the next long run. Steps compute w116 & t or w116 & ~t for some
        // word t, XOR in another word, and often mask with w121, w123 or w129.
        state.w116 ^= state.w20;
        state.w20 = state.w116 & ~state.w117;
        state.w20 ^= state.w118;
        state.w24 = state.w116 & ~state.w119;
        state.w24 ^= state.w120;
        state.w24 &= ~state.w121;
        state.w24 ^= state.w122;
        state.w0 = state.w116 & ~state.w119;
        state.w0 ^= state.w119;
        state.w0 |= state.w123;
        state.w7 = state.w116 & state.w118;
        state.w7 ^= state.w119;
        state.w124 = state.w116 & state.w125;
        state.w124 ^= state.w126;
        state.w127 ^= state.w124;
        state.w124 = state.w116 & ~state.w118;
        state.w124 ^= state.w120;
        state.w128 = state.w116 & state.w125;
        state.w0 ^= state.w128;
        state.w0 &= state.w129;
        state.w128 = state.w116 & ~state.w130;
        state.w128 |= state.w121;
        state.w128 ^= state.w7;
        state.w7 = state.w116 & ~state.w117;
        state.w7 ^= state.w126;
        state.w131 = state.w116 & state.w125;
        state.w131 ^= state.w117;
        state.w131 |= state.w123;
        state.w132 = state.w116 & ~state.w132;
        state.w132 ^= state.w133;
        state.w134 ^= state.w132;
        // w132 = (w134 & w40 & ~w39) ^ w40. For w40=1 this is 1 exactly when w134 & ~w39 is 0.
        state.w132 = state.w134 & state.w40;
        state.w132 = state.w132 & ~state.w39;
        state.w132 ^= state.w40;
        state.w23 ^= state.w132;
        state.w133 = state.w40 & ~state.w134;
        state.w133 = state.w133 & ~state.w39;
        state.w133 ^= state.w40;
        state.w135 = state.w134 & ~state.w40;
        state.w136 = state.w135 & ~state.w39;
        state.w136 ^= state.w135;
        state.w37 ^= state.w136;
        state.w136 = state.w39 | state.w135;
        state.w136 ^= state.w40;
        state.w135 = state.w39 | state.w135;
        state.w137 = state.w134 | state.w40;
        state.w137 ^= state.w39;
        state.w137 &= state.w41;
        state.w138 = state.w134 & ~state.w39;
        state.w138 ^= state.w40;
        state.w139 = state.w41 | state.w138;
        state.w139 ^= state.w132;
        state.w132 = state.w138 & ~state.w41;
        state.w132 ^= state.w40;
        state.w137 ^= state.w138;
        state.w138 = ~state.w134;
        state.w140 = state.w134 ^ state.w40;
        state.w13 ^= state.w140;
        state.w141 = state.w41 | state.w13;
        state.w141 ^= state.w135;
        state.w13 &= ~state.w41;
        state.w135 = state.w39 | state.w140;
        state.w135 ^= state.w134;
        state.w142 = state.w41 | state.w135;
        state.w142 ^= state.w40;
        state.w135 = state.w41 | state.w135;
        state.w135 ^= state.w136;
        state.w136 = state.w39 | state.w140;
        state.w136 ^= state.w40;
        // The last use of w40 as an input in this block. The new value (w136 & ~w41) ^ w136 equals
        // w136 & w41, and that is what is read when w180 is applied.
        state.w40 = state.w136 & ~state.w41;
        state.w40 ^= state.w136;
        state.w136 = state.w140 ^ state.w39;
        state.w38 ^= state.w136;
        state.w136 = state.w140 & ~state.w39;
        state.w136 ^= state.w134;
        state.w13 ^= state.w136;
        // w140 still holds w134 ^ w40 from before w40 was overwritten, so it keeps the original
        // pairing.
        state.w140 &= state.w41;
        state.w140 ^= state.w4;
        state.w134 &= ~state.w41;
        state.w134 ^= state.w133;
        state.w143 = state.w116 & ~state.w143;
        state.w143 ^= state.w144;
        // w145 is the next shared operand, combined with w84, w39, w86, w103, w104 and w147.
        state.w145 ^= state.w143;
        state.w143 = state.w103 & state.w145;
        state.w143 ^= state.w74;
        state.w144 = state.w84 & state.w145;
        state.w105 |= state.w145;
        state.w105 ^= state.w93;
        state.w133 = state.w145 & ~state.w39;
        state.w4 = state.w133 ^ state.w84;
        state.w136 = state.w84 & state.w133;
        state.w136 ^= state.w133;
        state.w136 &= state.w86;
        state.w133 = state.w104 & ~state.w145;
        state.w133 ^= state.w106;
        state.w146 = state.w145 | state.w101;
        state.w146 = state.w147 & ~state.w146;
        state.w100 ^= state.w145;
        state.w102 ^= state.w100;
        state.w102 = state.w147 & ~state.w102;
        state.w102 ^= state.w143;
        // (w145 | w104) ^ w104 equals w145 & ~w104. For w145=1 and w104=1 it is 0.
        state.w143 = state.w145 | state.w104;
        state.w143 ^= state.w104;
        state.w107 ^= state.w143;
        state.w107 = state.w147 & state.w107;
        state.w100 = state.w145 | state.w39;
        state.w148 = state.w84 & ~state.w100;
        state.w148 ^= state.w100;
        state.w148 |= state.w86;
        state.w136 ^= state.w100;
        state.w149 = state.w84 & state.w100;
        state.w150 = state.w86 | state.w100;
        state.w151 = state.w84 & state.w100;
        state.w151 ^= state.w39;
        state.w148 ^= state.w151;
        state.w148 &= ~state.w114;
        state.w100 &= ~state.w39;
        state.w151 = state.w93 & ~state.w145;
        state.w151 ^= state.w74;
        state.w152 = state.w103 & ~state.w151;
        state.w153 = state.w103 & state.w151;
        state.w154 = ~state.w145;
        state.w155 = state.w145 | state.w104;
        state.w155 ^= state.w101;
        state.w155 = state.w103 & state.w155;
        state.w155 ^= state.w105;
        state.w105 = state.w145 | state.w84;
        state.w105 ^= state.w104;
        state.w156 = state.w103 & ~state.w105;
        state.w157 = state.w39 & ~state.w145;
        state.w158 = state.w84 & state.w157;
        state.w158 &= ~state.w86;
        state.w159 = state.w86 | state.w157;
        state.w159 ^= state.w4;
        state.w4 = state.w84 & state.w157;
        state.w157 &= state.w86;
        state.w160 = state.w106 & ~state.w145;
        state.w160 = state.w147 & ~state.w160;
        state.w161 = state.w145 ^ state.w39;
        state.w162 = state.w161 & ~state.w86;
        state.w163 = state.w84 & ~state.w161;
        state.w163 ^= state.w39;
        state.w157 ^= state.w163;
        state.w157 |= state.w114;
        state.w157 ^= state.w136;
        state.w4 ^= state.w161;
        state.w162 ^= state.w4;
        state.w162 &= ~state.w114;
        state.w4 = state.w104 & ~state.w145;
        state.w4 ^= state.w74;
        state.w4 = state.w103 & state.w4;
        state.w4 ^= state.w151;
        state.w146 ^= state.w4;
        state.w146 |= state.w75;
        state.w74 &= ~state.w145;
        state.w153 ^= state.w74;
        state.w101 = state.w145 | state.w101;
        state.w101 ^= state.w84;
        state.w4 = state.w101 | state.w103;
        state.w4 ^= state.w151;
        state.w160 ^= state.w4;
        state.w146 ^= state.w160;
        state.w164 ^= state.w146;
        state.w152 ^= state.w101;
        state.w104 = state.w104 & ~state.w145;
        state.w104 ^= state.w84;
        state.w156 ^= state.w104;
        state.w104 &= ~state.w103;
        state.w104 ^= state.w105;
        state.w107 ^= state.w104;
        state.w107 |= state.w75;
        state.w104 = state.w145 & state.w39;
        state.w105 = state.w86 | state.w104;
        state.w105 ^= state.w83;
        state.w105 |= state.w114;
        state.w149 ^= state.w104;
        state.w83 = state.w84 & state.w104;
        state.w101 = state.w114 | state.w83;
        state.w105 ^= state.w83;
        state.w83 = state.w84 & ~state.w104;
        state.w83 ^= state.w145;
        state.w83 &= ~state.w86;
        state.w83 ^= state.w149;
        state.w149 = state.w84 & ~state.w104;
        state.w149 |= state.w86;
        state.w149 ^= state.w161;
        state.w101 ^= state.w149;
        state.w144 ^= state.w104;
        state.w149 = state.w84 & ~state.w104;
        state.w149 ^= state.w39;
        state.w158 ^= state.w149;
        state.w158 &= ~state.w114;
        state.w158 ^= state.w159;
        // Reads w104, here w145 & w39, twice in a row. For w145=0 the first step gives w39 and the
        // second gives w84 & ~w39.
        state.w104 = state.w39 & ~state.w104;
        state.w104 = state.w84 & ~state.w104;
        state.w104 ^= state.w100;
        state.w104 = state.w86 & ~state.w104;
        state.w100 = state.w84 & state.w145;
        state.w100 ^= state.w145;
        state.w100 &= ~state.w86;
        state.w100 ^= state.w144;
        state.w144 = state.w84 & ~state.w145;
        state.w144 ^= state.w84;
        // The first overwrite of w39. Every earlier expansion against w134, w145 and w84 saw its
        // value as updated from the w26 chain.
        state.w39 = state.w144 & ~state.w103;
        state.w39 ^= state.w143;
        state.w39 = state.w147 & ~state.w39;
        state.w39 ^= state.w155;
        state.w107 ^= state.w39;
        state.w107 ^= state.w119;
        state.w144 = state.w103 & state.w144;
        state.w144 ^= state.w133;
        state.w144 = state.w147 & state.w144;
        state.w144 ^= state.w156;
        state.w144 &= ~state.w75;
        state.w144 ^= state.w102;
        state.w165 ^= state.w144;
        // XORing into a word and then complementing it, as done here and for several other words,
        // is XNOR. A bit ends as 1 exactly when the incoming bit equals the term's bit.
        state.w165 = ~state.w165;
        state.w93 &= ~state.w145;
        state.w93 ^= state.w99;
        state.w108 ^= state.w93;
        state.w108 = state.w147 & ~state.w108;
        state.w108 ^= state.w152;
        state.w152 = state.w84 & state.w145;
        state.w152 ^= state.w161;
        state.w104 ^= state.w152;
        state.w148 ^= state.w104;
        state.w150 ^= state.w152;
        state.w150 &= ~state.w114;
        state.w150 ^= state.w100;
        state.w86 = state.w152 & ~state.w86;
        state.w86 ^= state.w163;
        state.w86 |= state.w114;
        state.w86 ^= state.w83;
        // w145 is scratch from here on. It is folded with w106, masked and XORed into w96, and is
        // later reset to a w116 term.
        state.w145 ^= state.w106;
        state.w145 = state.w103 & ~state.w145;
        state.w145 ^= state.w74;
        state.w145 = state.w147 & state.w145;
        state.w145 ^= state.w153;
        state.w145 |= state.w75;
        state.w145 ^= state.w108;
        state.w96 ^= state.w145;
        state.w118 = state.w116 & ~state.w118;
        state.w122 = state.w116 & ~state.w122;
        state.w122 ^= state.w166;
        state.w122 |= state.w123;
        state.w122 ^= state.w124;
        state.w122 = state.w129 & ~state.w122;
        state.w124 = state.w116 & ~state.w166;
        state.w145 = state.w124 & ~state.w121;
        state.w145 ^= state.w116;
        state.w131 ^= state.w145;
        state.w131 = state.w129 & ~state.w131;
        state.w124 |= state.w121;
        state.w120 &= state.w116;
        state.w120 ^= state.w119;
        state.w120 &= state.w121;
        state.w119 = state.w116 & ~state.w126;
        state.w119 ^= state.w166;
        state.w119 |= state.w121;
        state.w119 ^= state.w20;
        state.w119 |= state.w123;
        state.w119 ^= state.w128;
        state.w122 ^= state.w119;
        state.w167 ^= state.w122;
        // w122 keeps ~w167 and is not read again in this method.
        state.w122 = ~state.w167;
        state.w126 ^= state.w116;
        state.w124 ^= state.w126;
        state.w168 = state.w116 & ~state.w168;
        state.w168 ^= state.w169;
        state.w170 ^= state.w168;
        // w170 is the shared operand for the next block. It pairs with words prepared in the w67
        // block, and several results are masked with w18.
        state.w19 = state.w170 & ~state.w19;
        state.w19 ^= state.w61;
        state.w30 = state.w170 & ~state.w30;
        state.w30 ^= state.w63;
        state.w30 &= state.w18;
        state.w65 &= state.w170;
        state.w65 ^= state.w29;
        state.w30 ^= state.w65;
        state.w171 ^= state.w30;
        state.w171 = ~state.w171;
        state.w55 &= state.w170;
        state.w55 ^= state.w21;
        state.w16 &= state.w170;
        state.w16 ^= state.w66;
        state.w16 = state.w18 & ~state.w16;
        state.w16 ^= state.w19;
        state.w172 ^= state.w16;
        state.w62 = state.w170 & ~state.w62;
        state.w62 ^= state.w64;
        state.w15 = state.w170 & ~state.w15;
        state.w15 ^= state.w34;
        state.w15 &= state.w18;
        state.w15 ^= state.w62;
        // w90 is updated here. Its earlier reads as a mask in the w87 block all saw the older
        // value.
        state.w90 ^= state.w15;
        state.w60 &= state.w170;
        state.w60 ^= state.w10;
        state.w60 = state.w18 & ~state.w60;
        state.w60 ^= state.w55;
        state.w173 ^= state.w60;
        state.w173 = ~state.w173;
        // w176 is the shared operand for the next block. It pairs with the w99 terms, and some
        // results are masked with ~w167 or ORed with w167.
        state.w174 &= state.w116;
        state.w174 ^= state.w175;
        state.w176 ^= state.w174;
        state.w109 = state.w176 & ~state.w109;
        state.w109 ^= state.w110;
        state.w45 &= state.w176;
        state.w45 ^= state.w50;
        state.w45 |= state.w167;
        state.w77 = state.w176 & ~state.w77;
        state.w77 ^= state.w48;
        state.w77 &= ~state.w167;
        state.w81 = state.w176 & ~state.w81;
        state.w81 ^= state.w6;
        state.w45 ^= state.w81;
        state.w166 ^= state.w45;
        state.w166 = ~state.w166;
        state.w22 = state.w176 & ~state.w22;
        state.w22 ^= state.w11;
        state.w70 &= state.w176;
        state.w70 ^= state.w49;
        state.w70 |= state.w167;
        state.w70 ^= state.w109;
        state.w33 ^= state.w70;
        state.w33 = ~state.w33;
        state.w68 = state.w176 & ~state.w68;
        state.w68 ^= state.w57;
        state.w77 ^= state.w68;
        state.w177 ^= state.w77;
        state.w52 &= state.w176;
        state.w52 ^= state.w79;
        state.w52 |= state.w167;
        state.w52 ^= state.w22;
        state.w178 ^= state.w52;
        // (w116 & ~w117) ^ w117 equals w116 | w117. For w116=0 and w117=1 it is 1.
        state.w52 = state.w116 & ~state.w117;
        state.w52 ^= state.w117;
        state.w179 ^= state.w52;
        state.w179 &= ~state.w123;
        state.w179 ^= state.w24;
        state.w179 = state.w129 & ~state.w179;
        state.w120 ^= state.w52;
        state.w120 |= state.w123;
        state.w120 ^= state.w127;
        state.w179 ^= state.w120;
        // w25, used above only as a mask, is updated here. The following block expands it against
        // w41, w18, w12, w17, w98, w53 and w8.
        state.w25 ^= state.w179;
        state.w179 = state.w41 ^ state.w25;
        state.w120 = state.w25 | state.w69;
        state.w120 ^= state.w17;
        state.w120 |= state.w53;
        state.w127 = state.w25 | state.w18;
        state.w127 ^= state.w17;
        state.w9 ^= state.w127;
        state.w127 = state.w12 & ~state.w25;
        state.w14 ^= state.w127;
        state.w14 |= state.w8;
        state.w24 = state.w25 | state.w12;
        state.w24 ^= state.w18;
        state.w117 = state.w17 & ~state.w25;
        state.w69 |= state.w25;
        state.w69 ^= state.w41;
        state.w22 = state.w53 | state.w69;
        state.w76 ^= state.w69;
        state.w76 |= state.w8;
        state.w167 = state.w95 & ~state.w25;
        state.w167 &= ~state.w53;
        state.w167 |= state.w8;
        state.w79 = state.w25 | state.w18;
        state.w79 ^= state.w59;
        state.w59 = state.w12 & ~state.w25;
        state.w59 ^= state.w12;
        state.w59 |= state.w53;
        state.w77 = state.w18 & ~state.w25;
        state.w59 ^= state.w77;
        // (w25 | w18) ^ w18 equals w25 & ~w18. For w25=1 and w18=0 it is 1.
        state.w77 = state.w25 | state.w18;
        state.w77 ^= state.w18;
        state.w77 &= ~state.w53;
        state.w77 ^= state.w117;
        state.w117 = state.w98 & ~state.w25;
        state.w117 ^= state.w98;
        state.w68 = state.w53 | state.w117;
        state.w68 ^= state.w179;
        state.w179 = state.w41 & ~state.w25;
        state.w179 ^= state.w18;
        state.w120 ^= state.w179;
        state.w167 ^= state.w120;
        state.w179 &= state.w53;
        state.w179 ^= state.w127;
        state.w76 ^= state.w179;
        state.w76 &= ~state.w31;
        // The first change to w41 in this block, after all its reads. It then takes several
        // temporary values and ends as ~w25.
        state.w41 |= state.w25;
        state.w41 ^= state.w12;
        state.w22 ^= state.w41;
        state.w41 = state.w25 | state.w12;
        state.w41 &= ~state.w53;
        state.w41 ^= state.w69;
        state.w41 |= state.w8;
        state.w41 ^= state.w77;
        state.w76 ^= state.w41;
        // After the XOR with w116 and the complement, each bit of w76 is the XNOR of the
        // accumulated term and w116.
        state.w76 ^= state.w116;
        state.w76 = ~state.w76;
        state.w41 = ~state.w25;
        state.w77 = state.w12 & ~state.w25;
        state.w77 ^= state.w95;
        state.w95 = state.w53 | state.w77;
        state.w95 ^= state.w117;
        state.w95 &= ~state.w8;
        state.w95 ^= state.w9;
        state.w77 &= ~state.w53;
        state.w77 ^= state.w79;
        state.w77 &= ~state.w8;
        state.w77 ^= state.w68;
        state.w68 = state.w98 & ~state.w25;
        state.w68 ^= state.w17;
        state.w80 ^= state.w68;
        state.w80 |= state.w8;
        state.w80 ^= state.w59;
        state.w80 |= state.w31;
        state.w80 ^= state.w95;
        state.w87 ^= state.w80;
        state.w53 = state.w68 & ~state.w53;
        state.w53 ^= state.w24;
        state.w14 ^= state.w53;
        state.w14 &= ~state.w31;
        state.w14 ^= state.w77;
        // The second update of w2. Its earlier value was the operand of the w2 block above.
        state.w2 ^= state.w14;
        state.w12 |= state.w25;
        state.w12 ^= state.w98;
        state.w5 ^= state.w12;
        state.w5 &= ~state.w8;
        state.w5 ^= state.w22;
        state.w5 |= state.w31;
        state.w5 ^= state.w167;
        state.w26 ^= state.w5;
        state.w26 = ~state.w26;
        state.w52 |= state.w121;
        state.w52 &= ~state.w123;
        state.w52 ^= state.w124;
        state.w131 ^= state.w52;
        // w180 is applied as a mask to groups prepared earlier, among them w162, w135, w139, w134,
        // w150, w40, w157 and w105.
        state.w180 ^= state.w131;
        state.w162 |= state.w180;
        state.w162 ^= state.w86;
        state.w181 ^= state.w162;
        state.w135 = state.w180 & ~state.w135;
        state.w135 ^= state.w23;
        state.w135 = state.w8 & ~state.w135;
        state.w139 &= state.w180;
        state.w139 ^= state.w137;
        state.w139 &= ~state.w8;
        state.w134 &= state.w180;
        state.w134 |= state.w8;
        state.w150 |= state.w180;
        state.w150 ^= state.w148;
        state.w88 ^= state.w150;
        state.w40 = state.w180 & ~state.w40;
        state.w40 ^= state.w38;
        state.w139 ^= state.w40;
        state.w58 ^= state.w139;
        state.w58 = ~state.w58;
        state.w135 ^= state.w40;
        state.w135 ^= state.w123;
        state.w135 = ~state.w135;
        state.w141 &= state.w180;
        state.w141 ^= state.w13;
        state.w134 ^= state.w141;
        state.w182 ^= state.w134;
        state.w157 &= ~state.w180;
        state.w157 ^= state.w158;
        state.w183 ^= state.w157;
        state.w142 = state.w180 & ~state.w142;
        state.w142 ^= state.w37;
        // Reads w8 as set in the w25 block. After this step w8 no longer serves as a mask and is
        // XORed into w184.
        state.w8 = state.w142 & ~state.w8;
        state.w132 = state.w180 & ~state.w132;
        state.w132 ^= state.w140;
        state.w8 ^= state.w132;
        state.w184 ^= state.w8;
        state.w105 &= ~state.w180;
        state.w105 ^= state.w101;
        state.w105 ^= state.w121;
        state.w105 = ~state.w105;
        state.w125 &= state.w116;
        state.w125 ^= state.w130;
        state.w130 = state.w125 & ~state.w121;
        state.w130 ^= state.w118;
        state.w123 = state.w130 & ~state.w123;
        state.w125 |= state.w121;
        state.w125 ^= state.w7;
        state.w123 ^= state.w125;
        state.w0 ^= state.w123;
        // w185 is the final shared operand. It is expanded against w78, w46, w47, w82, w115 and
        // w92, and results are masked with w176 or w67.
        state.w185 ^= state.w0;
        state.w0 = state.w78 & ~state.w185;
        state.w1 &= ~state.w185;
        state.w1 ^= state.w82;
        state.w1 &= state.w47;
        state.w123 = state.w46 & state.w185;
        state.w125 = state.w123 & ~state.w47;
        state.w125 = state.w78 & state.w125;
        state.w125 = state.w67 & ~state.w125;
        state.w7 = state.w3 & ~state.w185;
        state.w7 ^= state.w82;
        // w130 takes (w47 | w185) & ~w78 before w121 is widened by w78. Swapping these two steps
        // would make w130 always 0.
        state.w121 = state.w47 | state.w185;
        state.w130 = state.w121 & ~state.w78;
        state.w121 |= state.w78;
        state.w118 = state.w82 & ~state.w185;
        state.w118 ^= state.w113;
        state.w118 = state.w47 & ~state.w118;
        state.w116 = state.w115 & ~state.w185;
        state.w116 ^= state.w82;
        state.w116 |= state.w47;
        state.w116 ^= state.w92;
        state.w116 = state.w176 & ~state.w116;
        state.w101 = state.w185 | state.w82;
        state.w101 ^= state.w92;
        state.w8 = state.w101 & ~state.w47;
        state.w8 ^= state.w7;
        state.w1 ^= state.w101;
        state.w116 ^= state.w1;
        state.w1 = state.w46 & ~state.w185;
        state.w101 = state.w1 & ~state.w47;
        state.w101 ^= state.w123;
        state.w0 ^= state.w101;
        state.w101 = state.w78 & state.w1;
        state.w7 = state.w1 & ~state.w47;
        state.w72 ^= state.w7;
        state.w72 &= state.w67;
        state.w72 ^= state.w130;
        state.w72 &= ~state.w35;
        state.w1 ^= state.w47;
        state.w1 ^= state.w78;
        state.w130 = state.w185 | state.w92;
        state.w130 ^= state.w82;
        state.w7 = state.w185 | state.w82;
        state.w7 ^= state.w111;
        state.w7 &= ~state.w47;
        state.w132 = state.w185 | state.w115;
        state.w132 ^= state.w82;
        state.w132 = state.w47 & ~state.w132;
        state.w132 ^= state.w92;
        state.w132 &= state.w176;
        state.w140 = state.w185 & ~state.w47;
        state.w140 ^= state.w123;
        state.w111 &= ~state.w185;
        state.w111 |= state.w47;
        state.w111 ^= state.w130;
        state.w132 ^= state.w111;
        state.w92 |= state.w185;
        state.w92 ^= state.w115;
        state.w7 ^= state.w92;
        state.w7 &= state.w176;
        state.w7 ^= state.w8;
        // The same w7 feeds two outputs. (w7 & w51) ^ w116 goes to w186, then (w7 | w51) ^ w116
        // goes to w56. For w7=1, w51=0 and w116=0, the first is 0 and the second is 1.
        state.w8 = state.w7 & state.w51;
        state.w8 ^= state.w116;
        state.w186 ^= state.w8;
        state.w7 |= state.w51;
        state.w7 ^= state.w116;
        state.w56 ^= state.w7;
        // The last writes leave w118, w92 and w7 in the state, and nothing after them reads these
        // words in this call. The method returns nothing, so its only effect is on the shared
        // words.
        state.w118 ^= state.w92;
        state.w118 = state.w176 & ~state.w118;
        state.w92 = state.w47 | state.w185;
        state.w7 = ~state.w185;
    }
}
