/*
 * Runs a fixed network of AND, OR, XOR and AND-NOT gates over numbered word fields of a
 * CipherState and updates them in place. The constructor binds one CipherState reference. Each
 * permute call then reads and rewrites that object's fields in one straight-line order, with no
 * loops, branches or shifts, so every bit position of the words is transformed independently of
 * every other. Many fields are both lasting results and scratch temporaries within the same call,
 * so the sequence only works exactly as written. The CipherState shared with other holders carries
 * both the input and the result.
 */
package com;

/**
 * Declared final, so no subclass can swap in a different circuit. Its whole effect is carried by
 * the words of the bound CipherState, which must already hold the values to transform when permute
 * starts and hold the result once it returns.
 */
final class RoundTransform implements BlockTransform
{
    /**
     * The transform keeps the reference itself, not a copy. Every other holder of the same
     * CipherState therefore sees each gate's write immediately, and two transforms built on one
     * state work on the same words. Nothing reassigns this field after construction.
     */
    private CipherState state;

    /**
     * Stores the argument without checking it. A null CipherState is accepted here and only fails
     * with a NullPointerException at the first field access inside permute.
     */
    RoundTransform( CipherState cipherState )
    {
        state = cipherState;
    }

    /**
        Runs one round of the bitsliced boolean circuit over the shared state words.
        The byte buffers are not read or written.
    */
    @Override
    public final void permute( byte[] input, byte[] output )
    {
        // Each statement is a single gate on whole words, so bit i of every result depends only on
        // bit i of its operands. Per bit, the first three gates work like this: with slice81 = 1,
        // slice83 = 0, slice164 = 1 and slice140 = 0, the XOR gives 1, the AND-NOT gives 1 & ~1 =
        // 0, and the final XOR leaves 0. slice31 is then XORed with 0 and stays unchanged. Calls
        // on one CipherState must not overlap, because every step reads words that earlier steps
        // just wrote.
        state.slice83  = state.slice81 ^ state.slice83;
        state.slice83  = state.slice164 & ~state.slice83;
        state.slice83  = state.slice140 ^ state.slice83;
        // slice31 absorbs the three-gate term. Most of the following gates then read it together
        // with slice39 and slice63, so it must be updated before any of them. The temporary left
        // in slice83 is consumed here and overwritten by the very next gate.
        state.slice31  = state.slice83 ^ state.slice31;
        state.slice83  = state.slice15 | state.slice31;
        // A run of products of slice31, slice39, slice63 and, for a few, slice15 starts here.
        // These ANDs, ORs, XORs and AND-NOTs land in words such as slice140, slice153, slice178
        // and slice179 through slice187, and the slice55 and slice47 gates further down pick among
        // them instead of recomputing.
        state.slice140 = state.slice63 | state.slice31;
        // slice81 briefly holds slice31 & slice63, which is read only by slice18 and by the second
        // slice140 term, before being replaced with slice31 & slice15.
        state.slice81  = state.slice31 & state.slice63;
        state.slice18  = state.slice39 & state.slice81;
        state.slice155 = state.slice63 ^ state.slice31;
        state.slice153 = state.slice39 & ~state.slice155;
        state.slice153 = state.slice140 ^ state.slice153;
        state.slice48  = state.slice39 & state.slice155;
        state.slice48  = state.slice155 ^ state.slice48;
        state.slice160 = state.slice39 & ~state.slice155;
        state.slice95  = state.slice155 ^ state.slice39;
        state.slice58  = state.slice39 & ~state.slice31;
        state.slice178 = state.slice39 & state.slice31;
        state.slice178 = state.slice140 ^ state.slice178;
        // slice140 is rewritten only after its first value, slice63 | slice31, has fed both
        // slice153 and slice178. Moving this pair of gates earlier would give those two words the
        // wrong term.
        state.slice140 = state.slice39 & state.slice31;
        state.slice140 = state.slice81 ^ state.slice140;
        state.slice81  = state.slice31 & state.slice15;
        state.slice179 = state.slice63 & ~state.slice31;
        state.slice180 = state.slice39 & ~state.slice179;
        state.slice181 = state.slice179 | state.slice31;
        state.slice182 = state.slice39 & state.slice181;
        state.slice182 = state.slice179 ^ state.slice182;
        // slice147 here, and slice85 a few gates down, are XOR-accumulated. Their incoming values
        // are kept and combined with a fresh term, so they carry information from before the call
        // into the result rather than acting as pure temporaries.
        state.slice147 = state.slice181 ^ state.slice147;
        state.slice181 = state.slice39 & state.slice181;
        state.slice181 = state.slice155 ^ state.slice181;
        // slice179 is masked by its own previous value, slice63 & ~slice31. Per bit, slice39 = 1
        // with old slice179 = 0 gives 1, and old slice179 = 1 gives 0.
        state.slice179 = state.slice39 & ~state.slice179;
        state.slice155 = state.slice39 & state.slice31;
        state.slice155 = state.slice63 ^ state.slice155;
        state.slice183 = state.slice39 & ~state.slice31;
        state.slice184 = state.slice31 & ~state.slice63;
        // Because slice184 is slice31 & ~slice63, this gate reduces to slice31 & slice63. For
        // slice31 = 0b1100 and slice63 = 0b1010, slice184 is 0b0100 and slice185 becomes 0b1100 &
        // 0b1011 = 0b1000.
        state.slice185 = state.slice31 & ~state.slice184;
        state.slice180 = state.slice185 ^ state.slice180;
        state.slice85  = state.slice185 ^ state.slice85;
        state.slice185 = state.slice39 & ~state.slice184;
        state.slice185 = state.slice184 ^ state.slice185;
        state.slice183 = state.slice184 ^ state.slice183;
        state.slice186 = state.slice39 & ~state.slice184;
        state.slice186 = state.slice31 ^ state.slice186;
        state.slice187 = state.slice184 ^ state.slice39;
        // slice24 is not rewritten until much later, so this read sees its entry value. The
        // resulting slice145 starts two chains, one ending in slice107 and slice37 and one ending
        // in slice89.
        state.slice145 = state.slice24 ^ state.slice145;
        state.slice188 = state.slice145 & state.slice149;
        state.slice188 = state.slice62 ^ state.slice188;
        state.slice188 = state.slice40 & ~state.slice188;
        state.slice188 = state.slice170 ^ state.slice188;
        // The chain ending here mixes slice145, slice149, slice62, slice40 and slice170. slice107
        // keeps it by XOR with its own old value, and slice37 is then XORed with the updated
        // slice107, so both words retain their previous contents.
        state.slice107 = state.slice188 ^ state.slice107;
        state.slice37  = state.slice107 ^ state.slice37;
        state.slice120 = state.slice145 ^ state.slice120;
        state.slice120 = state.slice40 & ~state.slice120;
        state.slice120 = state.slice77 ^ state.slice120;
        // slice32 is still at its entry value here, because it is only XOR-updated after the
        // slice23 block. That ordering decides which bits this AND-NOT clears from slice120.
        state.slice120 = state.slice120 & ~state.slice32;
        state.slice25  = state.slice145 ^ state.slice25;
        state.slice103 = state.slice25 ^ state.slice103;
        state.slice120 = state.slice103 ^ state.slice120;
        state.slice89  = state.slice120 ^ state.slice89;
        // slice0 is masked before slice129 is XOR-updated further down, so the clearing uses
        // slice129's entry value. For slice0 = 0b1011 and slice129 = 0b0011 the result is 0b1000,
        // and that masked slice0 is what later reads of slice0 see until it is reused as scratch.
        state.slice0   = state.slice0 & ~state.slice129;
        state.slice169 = state.slice0 ^ state.slice169;
        state.slice109 = state.slice169 ^ state.slice109;
        state.slice109 = state.slice75 & ~state.slice109;
        state.slice109 = state.slice16 ^ state.slice109;
        // slice42 becomes the pivot for the next block. Nearly every gate up to slice7 ANDs
        // slice42, plain or inverted, with one other word and then gates the result by slice26.
        // slice124 is ORed into three of the partial sums while it still holds its entry value.
        state.slice42  = state.slice109 ^ state.slice42;
        // slice109 is recomputed from the freshly updated slice42 and left untouched until it
        // enters slice166 several dozen gates later.
        state.slice109 = state.slice152 ^ state.slice42;
        // slice80 is masked in place using its own entry value. The product then waits in slice80
        // until it is XORed into slice144.
        state.slice80  = state.slice42 & ~state.slice80;
        state.slice141 = state.slice42 & state.slice141;
        state.slice141 = state.slice151 ^ state.slice141;
        state.slice141 = state.slice26 & ~state.slice141;
        state.slice151 = state.slice42 & ~state.slice34;
        state.slice151 = state.slice13 ^ state.slice151;
        state.slice151 = state.slice26 & state.slice151;
        state.slice13  = state.slice42 & state.slice50;
        state.slice13  = state.slice59 ^ state.slice13;
        state.slice144 = state.slice42 & state.slice144;
        state.slice144 = state.slice26 & state.slice144;
        state.slice144 = state.slice80 ^ state.slice144;
        state.slice144 = state.slice124 | state.slice144;
        state.slice78  = state.slice42 & state.slice78;
        state.slice78  = state.slice138 ^ state.slice78;
        state.slice27  = state.slice42 & state.slice27;
        state.slice27  = state.slice26 & ~state.slice27;
        state.slice165 = state.slice42 & ~state.slice165;
        state.slice165 = state.slice152 ^ state.slice165;
        state.slice165 = state.slice26 & ~state.slice165;
        state.slice165 = state.slice78 ^ state.slice165;
        state.slice165 = state.slice124 | state.slice165;
        state.slice52  = state.slice42 & ~state.slice52;
        state.slice52  = state.slice137 ^ state.slice52;
        state.slice141 = state.slice52 ^ state.slice141;
        state.slice165 = state.slice141 ^ state.slice165;
        // slice7 collects the slice42 block's combined term. The gates right after it precompute
        // its products with slice37 in slice165, slice141, slice52, slice137 and slice78, because
        // the slice61 and slice29 blocks below each read those products several times.
        state.slice7   = state.slice165 ^ state.slice7;
        // slice81 still holds slice31 & slice15 from the opening group, so this gate keeps the
        // slice7 bits where that product is 0. The result survives untouched until it is combined
        // with slice83 inside the slice23 block.
        state.slice81  = state.slice7 & ~state.slice81;
        state.slice165 = state.slice7 & ~state.slice37;
        state.slice141 = state.slice37 | state.slice7;
        // (slice37 | slice7) & ~slice37 equals slice7 & ~slice37, the same value slice165 just
        // received. With slice7 = 0b0110 and slice37 = 0b0011, both forms give 0b0111 & 0b1100 =
        // 0b0100.
        state.slice52  = state.slice141 & ~state.slice37;
        state.slice137 = state.slice7 & state.slice37;
        state.slice78  = state.slice37 & ~state.slice7;
        state.slice79  = state.slice42 & state.slice79;
        state.slice79  = state.slice106 ^ state.slice79;
        state.slice151 = state.slice79 ^ state.slice151;
        state.slice151 = state.slice124 | state.slice151;
        state.slice110 = state.slice42 & ~state.slice110;
        state.slice110 = state.slice116 ^ state.slice110;
        state.slice110 = state.slice26 & state.slice110;
        state.slice110 = state.slice13 ^ state.slice110;
        state.slice151 = state.slice110 ^ state.slice151;
        state.slice47  = state.slice151 ^ state.slice47;
        // slice85 holds the value it accumulated in the opening group, and this gate keeps only
        // the slice47 bits where it is 0. The product is folded into slice85 again once slice55 is
        // known.
        state.slice85  = state.slice47 & ~state.slice85;
        state.slice166 = state.slice42 & state.slice166;
        state.slice166 = state.slice35 ^ state.slice166;
        state.slice166 = state.slice26 & state.slice166;
        state.slice166 = state.slice109 ^ state.slice166;
        state.slice142 = state.slice42 & ~state.slice142;
        state.slice142 = state.slice118 ^ state.slice142;
        state.slice73  = state.slice42 & ~state.slice73;
        state.slice73  = state.slice69 ^ state.slice73;
        state.slice73  = state.slice26 & ~state.slice73;
        state.slice73  = state.slice142 ^ state.slice73;
        state.slice73  = state.slice73 & ~state.slice124;
        state.slice73  = state.slice166 ^ state.slice73;
        // slice161 accumulates in place. The OR with slice134 that follows is parked in slice73
        // and not read again until slice73 is combined with slice147 inside the slice117 block.
        state.slice161 = state.slice73 ^ state.slice161;
        state.slice73  = state.slice161 | state.slice134;
        // slice3 is masked by the new slice42 using its own entry value before being reused. Its
        // earlier contents are lost from this point on.
        state.slice3   = state.slice3 & ~state.slice42;
        state.slice3   = state.slice138 ^ state.slice3;
        state.slice27  = state.slice3 ^ state.slice27;
        state.slice144 = state.slice27 ^ state.slice144;
        state.slice21  = state.slice144 ^ state.slice21;
        // slice0 here is the masked value produced earlier in this call, not its entry value. The
        // chain runs through slice117, slice131 and slice128 into slice38.
        state.slice19  = state.slice19 & ~state.slice0;
        state.slice19  = state.slice117 & ~state.slice19;
        state.slice19  = state.slice131 ^ state.slice19;
        state.slice128 = state.slice19 ^ state.slice128;
        // slice38 accumulates and becomes the next pivot. The long block that follows combines it
        // with slice30, slice43, slice54, slice164 and others, reusing names such as slice3,
        // slice17, slice57, slice65, slice104, slice142 and slice144 as scratch. Each read
        // therefore refers to the most recent assignment above it, never to an entry value, unless
        // that name has not yet been written.
        state.slice38  = state.slice128 ^ state.slice38;
        // slice66 is read at its entry value here. It is rewritten in place only after the
        // slice121 update further down.
        state.slice128 = state.slice38 & ~state.slice66;
        state.slice128 = state.slice43 ^ state.slice128;
        // Both this gate and the next derive from the same slice128, so slice19 must be taken
        // before the OR with slice54 overwrites slice128.
        state.slice19  = state.slice128 & ~state.slice54;
        state.slice128 = state.slice54 | state.slice128;
        state.slice131 = state.slice157 ^ state.slice38;
        state.slice144 = state.slice131 & ~state.slice54;
        state.slice111 = state.slice131 ^ state.slice111;
        state.slice27  = state.slice125 ^ state.slice38;
        state.slice27  = state.slice27 & ~state.slice54;
        state.slice3   = state.slice38 & state.slice164;
        state.slice3   = state.slice43 ^ state.slice3;
        // slice88 is ORed with slice38 using its own entry value. Where slice38 has a 1 bit the
        // result is 1 whatever slice88 held, and it is then XORed with the entry value of slice17.
        state.slice88  = state.slice88 | state.slice38;
        state.slice88  = state.slice17 ^ state.slice88;
        state.slice143 = state.slice38 | state.slice143;
        state.slice143 = state.slice104 ^ state.slice143;
        state.slice143 = state.slice132 | state.slice143;
        // slice57 is still at its entry value here. Only further down is it ORed with slice38 and
        // turned into a scratch word.
        state.slice104 = state.slice57 ^ state.slice38;
        state.slice100 = state.slice104 ^ state.slice100;
        state.slice104 = state.slice38 & ~state.slice164;
        state.slice104 = state.slice157 ^ state.slice104;
        state.slice90  = state.slice90 | state.slice38;
        state.slice90  = state.slice96 ^ state.slice90;
        state.slice17  = state.slice68 | state.slice38;
        state.slice17  = state.slice132 | state.slice17;
        state.slice138 = state.slice38 & state.slice43;
        state.slice166 = state.slice138 & ~state.slice54;
        state.slice142 = state.slice38 & state.slice30;
        state.slice142 = state.slice30 ^ state.slice142;
        state.slice144 = state.slice142 ^ state.slice144;
        state.slice142 = state.slice38 & ~state.slice91;
        state.slice142 = state.slice43 ^ state.slice142;
        state.slice19  = state.slice142 ^ state.slice19;
        state.slice19  = state.slice76 | state.slice19;
        state.slice146 = state.slice38 & state.slice146;
        state.slice146 = state.slice126 ^ state.slice146;
        // slice133 is read at its entry value. Its own in-place update comes only after the slice9
        // group, so swapping the two would change slice112.
        state.slice142 = state.slice133 & ~state.slice38;
        state.slice142 = state.slice92 ^ state.slice142;
        state.slice142 = state.slice142 & ~state.slice132;
        state.slice142 = state.slice113 ^ state.slice142;
        state.slice142 = state.slice56 & ~state.slice142;
        state.slice142 = state.slice100 ^ state.slice142;
        // slice112 accumulates and stays fixed from here on. It later serves as a gating mask
        // inside the slice117 and slice115 blocks, so it must be final before those blocks run.
        state.slice112 = state.slice142 ^ state.slice112;
        state.slice142 = state.slice38 & state.slice30;
        state.slice142 = state.slice142 & ~state.slice54;
        state.slice100 = state.slice38 & ~state.slice30;
        state.slice100 = state.slice43 ^ state.slice100;
        state.slice100 = state.slice100 & ~state.slice54;
        state.slice100 = state.slice104 ^ state.slice100;
        state.slice100 = state.slice100 & ~state.slice76;
        state.slice100 = state.slice3 ^ state.slice100;
        // ORing with slice46 forces every bit where slice46 is 1. For slice46 = 0b0101 and
        // slice100 = 0b0010 the result is 0b0111. The same mask is applied to slice27 and slice91
        // and, as an AND-NOT, to slice57.
        state.slice100 = state.slice46 | state.slice100;
        state.slice3   = state.slice38 & state.slice126;
        state.slice17  = state.slice3 ^ state.slice17;
        state.slice17  = state.slice56 & state.slice17;
        state.slice3   = state.slice38 & ~state.slice164;
        state.slice3   = state.slice139 ^ state.slice3;
        state.slice104 = state.slice54 | state.slice3;
        state.slice142 = state.slice3 ^ state.slice142;
        state.slice150 = state.slice150 | state.slice38;
        state.slice150 = state.slice87 ^ state.slice150;
        state.slice150 = state.slice150 & ~state.slice132;
        state.slice150 = state.slice88 ^ state.slice150;
        state.slice88  = state.slice38 & state.slice164;
        state.slice88  = state.slice139 ^ state.slice88;
        state.slice27  = state.slice88 ^ state.slice27;
        state.slice27  = state.slice76 | state.slice27;
        state.slice27  = state.slice144 ^ state.slice27;
        state.slice27  = state.slice27 | state.slice46;
        // slice144 is reused here after its earlier value, slice142 ^ (slice131 & ~slice54), has
        // already been absorbed into slice27.
        state.slice144 = state.slice38 & state.slice157;
        state.slice144 = state.slice139 ^ state.slice144;
        state.slice65  = state.slice38 & state.slice65;
        state.slice65  = state.slice70 ^ state.slice65;
        state.slice143 = state.slice65 ^ state.slice143;
        state.slice65  = state.slice38 & ~state.slice139;
        state.slice65  = state.slice157 ^ state.slice65;
        state.slice148 = state.slice65 ^ state.slice148;
        state.slice166 = state.slice65 ^ state.slice166;
        state.slice166 = state.slice166 & ~state.slice76;
        state.slice57  = state.slice57 | state.slice38;
        state.slice57  = state.slice70 ^ state.slice57;
        state.slice57  = state.slice132 | state.slice57;
        state.slice57  = state.slice90 ^ state.slice57;
        state.slice57  = state.slice56 & state.slice57;
        state.slice57  = state.slice143 ^ state.slice57;
        // slice51 accumulates and is not touched again in this call.
        state.slice51  = state.slice57 ^ state.slice51;
        state.slice57  = state.slice38 & state.slice30;
        state.slice57  = state.slice91 ^ state.slice57;
        state.slice91  = state.slice54 & ~state.slice57;
        state.slice91  = state.slice65 ^ state.slice91;
        state.slice91  = state.slice91 & ~state.slice76;
        state.slice91  = state.slice142 ^ state.slice91;
        state.slice91  = state.slice46 | state.slice91;
        state.slice57  = state.slice54 | state.slice57;
        state.slice57  = state.slice138 ^ state.slice57;
        state.slice57  = state.slice76 | state.slice57;
        state.slice57  = state.slice148 ^ state.slice57;
        state.slice57  = state.slice57 & ~state.slice46;
        state.slice148 = state.slice38 & ~state.slice66;
        state.slice148 = state.slice54 | state.slice148;
        state.slice148 = state.slice144 ^ state.slice148;
        state.slice19  = state.slice148 ^ state.slice19;
        state.slice100 = state.slice19 ^ state.slice100;
        // slice9 accumulates. The gates that follow form its products with slice134 and slice63
        // and finally gate slice19 by slice89.
        state.slice9   = state.slice100 ^ state.slice9;
        state.slice100 = state.slice9 ^ state.slice134;
        state.slice19  = state.slice100 & ~state.slice63;
        // slice148 and slice138 both receive slice134 & ~slice9. They are kept apart because
        // slice148 is rewritten inside the slice115 block while slice138 must keep this value
        // until it is XORed with slice115 there.
        state.slice148 = state.slice134 & ~state.slice9;
        state.slice144 = state.slice148 & state.slice63;
        state.slice138 = state.slice134 & ~state.slice9;
        state.slice142 = state.slice134 & state.slice9;
        // (slice134 & slice9) ^ slice9 is slice9 & ~slice134. For slice9 = 0b1100 and slice134 =
        // 0b1010 it gives 0b1000 ^ 0b1100 = 0b0100.
        state.slice142 = state.slice9 ^ state.slice142;
        state.slice19  = state.slice142 ^ state.slice19;
        state.slice19  = state.slice89 & ~state.slice19;
        state.slice133 = state.slice38 & ~state.slice133;
        state.slice133 = state.slice126 ^ state.slice133;
        state.slice133 = state.slice132 | state.slice133;
        state.slice133 = state.slice146 ^ state.slice133;
        state.slice133 = state.slice56 & ~state.slice133;
        state.slice133 = state.slice150 ^ state.slice133;
        // slice55 accumulates. Together with slice47, it now selects among the slice31, slice39
        // and slice63 products built at the start, which is why those products had to survive
        // untouched until here.
        state.slice55  = state.slice133 ^ state.slice55;
        state.slice140 = state.slice140 & state.slice55;
        state.slice140 = state.slice153 ^ state.slice140;
        state.slice140 = state.slice47 & ~state.slice140;
        state.slice179 = state.slice55 | state.slice179;
        state.slice179 = state.slice153 ^ state.slice179;
        state.slice85  = state.slice179 ^ state.slice85;
        state.slice58  = state.slice58 & ~state.slice55;
        state.slice58  = state.slice147 ^ state.slice58;
        state.slice58  = state.slice47 & state.slice58;
        state.slice179 = state.slice180 & state.slice55;
        state.slice179 = state.slice160 ^ state.slice179;
        state.slice140 = state.slice179 ^ state.slice140;
        state.slice140 = state.slice89 & ~state.slice140;
        state.slice140 = state.slice85 ^ state.slice140;
        // slice86 accumulates. It is later used as a gating mask in the slice24 block.
        state.slice86  = state.slice140 ^ state.slice86;
        state.slice140 = state.slice55 & state.slice147;
        state.slice140 = state.slice63 ^ state.slice140;
        state.slice187 = state.slice55 & ~state.slice187;
        state.slice187 = state.slice8 ^ state.slice187;
        state.slice187 = state.slice47 & ~state.slice187;
        state.slice184 = state.slice184 & state.slice55;
        state.slice184 = state.slice182 ^ state.slice184;
        state.slice184 = state.slice47 & ~state.slice184;
        state.slice184 = state.slice140 ^ state.slice184;
        state.slice140 = state.slice183 & state.slice55;
        state.slice140 = state.slice185 ^ state.slice140;
        state.slice140 = state.slice47 & state.slice140;
        state.slice185 = state.slice55 | state.slice63;
        state.slice185 = state.slice95 ^ state.slice185;
        state.slice182 = state.slice55 & ~state.slice95;
        state.slice182 = state.slice155 ^ state.slice182;
        state.slice182 = state.slice47 & state.slice182;
        state.slice182 = state.slice185 ^ state.slice182;
        state.slice186 = state.slice186 & ~state.slice55;
        state.slice186 = state.slice147 ^ state.slice186;
        state.slice180 = state.slice55 & ~state.slice180;
        state.slice180 = state.slice63 ^ state.slice180;
        state.slice187 = state.slice180 ^ state.slice187;
        state.slice187 = state.slice89 & ~state.slice187;
        state.slice187 = state.slice182 ^ state.slice187;
        // slice187 absorbs slice56 while slice56 still holds its entry value, since slice56 is
        // reused as scratch only inside the slice117 block. slice187 then pairs with slice22 as a
        // pivot.
        state.slice187 = state.slice187 ^ state.slice56;
        state.slice178 = state.slice55 & ~state.slice178;
        state.slice178 = state.slice95 ^ state.slice178;
        state.slice58  = state.slice178 ^ state.slice58;
        state.slice18  = state.slice18 & state.slice55;
        state.slice18  = state.slice48 ^ state.slice18;
        state.slice140 = state.slice18 ^ state.slice140;
        state.slice140 = state.slice89 & ~state.slice140;
        state.slice140 = state.slice184 ^ state.slice140;
        state.slice10  = state.slice140 ^ state.slice10;
        state.slice183 = state.slice183 & state.slice55;
        state.slice183 = state.slice181 ^ state.slice183;
        state.slice183 = state.slice47 & ~state.slice183;
        state.slice183 = state.slice186 ^ state.slice183;
        state.slice183 = state.slice89 & state.slice183;
        state.slice183 = state.slice58 ^ state.slice183;
        // slice124 accumulates here. The OR masks in the slice42 block used its entry value, and
        // the AND-NOT masks near the end of the call use this updated one, so moving this step
        // changes both groups.
        state.slice124 = state.slice183 ^ state.slice124;
        state.slice96  = state.slice38 & ~state.slice96;
        state.slice96  = state.slice68 ^ state.slice96;
        state.slice96  = state.slice96 & ~state.slice132;
        state.slice68  = state.slice38 & ~state.slice30;
        state.slice68  = state.slice139 ^ state.slice68;
        state.slice68  = state.slice68 & state.slice54;
        state.slice68  = state.slice131 ^ state.slice68;
        state.slice131 = state.slice38 & ~state.slice164;
        state.slice131 = state.slice125 ^ state.slice131;
        state.slice104 = state.slice131 ^ state.slice104;
        state.slice166 = state.slice104 ^ state.slice166;
        state.slice57  = state.slice166 ^ state.slice57;
        // slice129 accumulates. The early masking of slice0 saw its entry value, while the
        // slice117 block reads this new value.
        state.slice129 = state.slice57 ^ state.slice129;
        state.slice125 = state.slice38 & state.slice125;
        state.slice125 = state.slice30 ^ state.slice125;
        state.slice125 = state.slice54 | state.slice125;
        state.slice125 = state.slice3 ^ state.slice125;
        state.slice125 = state.slice125 & ~state.slice76;
        state.slice125 = state.slice68 ^ state.slice125;
        state.slice91  = state.slice125 ^ state.slice91;
        // slice121 accumulates. The two gates after it derive slice91 and slice125 from the new
        // value.
        state.slice121 = state.slice91 ^ state.slice121;
        state.slice91  = state.slice121 | state.slice33;
        state.slice125 = state.slice154 & ~state.slice121;

        state.slice66  = state.slice38 & ~state.slice66;
        state.slice66  = state.slice127 ^ state.slice66;
        // slice66 has just been updated in place from its entry value, and slice128 still holds
        // slice54 | slice128 from the start of the slice38 block.
        state.slice128 = state.slice66 ^ state.slice128;
        state.slice128 = state.slice76 | state.slice128;
        state.slice128 = state.slice111 ^ state.slice128;
        state.slice27  = state.slice128 ^ state.slice27;
        // slice61 accumulates and pivots with slice7, slice37, slice31 and slice15. Its products
        // fill slice3, slice18, slice27, slice48, slice52, slice57, slice95, slice111, slice147,
        // slice166, slice182 and slice185 for the slice29 block.
        state.slice61  = state.slice27 ^ state.slice61;

        state.slice27  = state.slice61 & ~state.slice7;
        state.slice128 = state.slice61 & state.slice7;
        state.slice128 = state.slice37 ^ state.slice128;
        state.slice111 = state.slice61 & state.slice137;
        state.slice66  = state.slice61 & state.slice7;
        state.slice66  = state.slice141 ^ state.slice66;
        state.slice127 = state.slice31 & ~state.slice61;
        state.slice68  = state.slice61 & ~state.slice15;
        state.slice3   = state.slice61 & state.slice78;
        state.slice3   = state.slice137 ^ state.slice3;
        state.slice57  = state.slice61 & ~state.slice7;
        state.slice57  = state.slice137 ^ state.slice57;
        state.slice166 = state.slice61 & ~state.slice37;
        state.slice166 = state.slice141 ^ state.slice166;
        state.slice104 = state.slice52 ^ state.slice61;
        state.slice131 = state.slice61 | state.slice31;
        // slice131 is slice61 | slice31, so this gate equals slice61 & ~slice31. For slice61 =
        // 0b1010 and slice31 = 0b0110 it gives 0b1110 & ~0b0110 = 0b1000.
        state.slice139 = state.slice131 & ~state.slice31;
        state.slice183 = state.slice15 | state.slice131;
        state.slice58  = state.slice131 & ~state.slice15;
        state.slice186 = state.slice61 & state.slice31;
        // slice186 is slice61 & slice31, so slice181 becomes slice31 & ~slice61.
        state.slice181 = state.slice31 & ~state.slice186;
        state.slice140 = state.slice181 & ~state.slice15;
        state.slice184 = state.slice15 | state.slice181;
        state.slice18  = state.slice141 ^ state.slice61;
        state.slice48  = state.slice61 & state.slice7;
        state.slice178 = state.slice61 ^ state.slice31;
        state.slice95  = state.slice61 & ~state.slice137;
        state.slice95  = state.slice7 ^ state.slice95;
        state.slice52  = state.slice61 & ~state.slice52;
        state.slice52  = state.slice37 ^ state.slice52;
        state.slice182 = state.slice61 & state.slice78;
        state.slice182 = state.slice7 ^ state.slice182;
        state.slice180 = state.slice61 & ~state.slice31;
        state.slice180 = state.slice180 & ~state.slice15;
        state.slice147 = state.slice61 & state.slice165;
        state.slice147 = state.slice137 ^ state.slice147;
        state.slice185 = state.slice61 & state.slice7;
        state.slice185 = state.slice137 ^ state.slice185;
        // slice137 held slice7 & slice37 until its last reader, slice185, just above. Only then
        // can it take the new slice38 term.
        state.slice137 = state.slice38 & ~state.slice30;
        state.slice137 = state.slice113 ^ state.slice137;
        state.slice96  = state.slice137 ^ state.slice96;
        state.slice17  = state.slice17 ^ state.slice96;
        // slice29 accumulates and becomes the pivot. Its products are gated by slice53 (AND-NOT or
        // OR) and by slice45 (AND-NOT), and they feed slice2, slice159, slice4 and slice22.
        state.slice29  = state.slice17 ^ state.slice29;
        state.slice17  = state.slice29 & ~state.slice7;
        state.slice17  = state.slice128 ^ state.slice17;
        state.slice182 = state.slice182 & ~state.slice29;
        state.slice182 = state.slice18 ^ state.slice182;
        state.slice18  = state.slice111 & ~state.slice29;
        state.slice18  = state.slice37 ^ state.slice18;
        state.slice18  = state.slice18 & ~state.slice53;
        state.slice147 = state.slice147 & ~state.slice29;
        state.slice147 = state.slice48 ^ state.slice147;
        state.slice141 = state.slice141 | state.slice29;
        state.slice141 = state.slice66 ^ state.slice141;
        state.slice141 = state.slice141 & ~state.slice53;
        state.slice66  = state.slice185 & ~state.slice29;
        state.slice66  = state.slice78 ^ state.slice66;
        state.slice66  = state.slice66 & ~state.slice53;
        state.slice78  = state.slice165 & ~state.slice29;
        state.slice78  = state.slice185 ^ state.slice78;
        state.slice78  = state.slice78 & ~state.slice53;
        state.slice78  = state.slice147 ^ state.slice78;
        state.slice78  = state.slice45 & ~state.slice78;
        state.slice147 = state.slice29 & ~state.slice7;
        state.slice147 = state.slice165 ^ state.slice147;
        state.slice165 = state.slice3 & ~state.slice29;
        state.slice165 = state.slice52 ^ state.slice165;
        state.slice66  = state.slice165 ^ state.slice66;
        state.slice66  = state.slice45 & ~state.slice66;
        state.slice165 = state.slice21 & ~state.slice29;
        state.slice52  = state.slice29 | state.slice104;
        state.slice52  = state.slice52 & ~state.slice53;
        state.slice166 = state.slice166 | state.slice29;
        state.slice166 = state.slice57 ^ state.slice166;
        state.slice166 = state.slice53 | state.slice166;
        state.slice166 = state.slice17 ^ state.slice166;
        state.slice78  = state.slice166 ^ state.slice78;
        // slice2 accumulates and is not touched again in this call.
        state.slice2   = state.slice78 ^ state.slice2;
        state.slice78  = state.slice29 & state.slice27;
        state.slice78  = state.slice78 & ~state.slice53;
        state.slice78  = state.slice147 ^ state.slice78;
        state.slice78  = state.slice45 & ~state.slice78;
        state.slice147 = state.slice95 & ~state.slice29;
        state.slice147 = state.slice128 ^ state.slice147;
        state.slice52  = state.slice147 ^ state.slice52;
        state.slice66  = state.slice52 ^ state.slice66;
        // slice159 accumulates. It is read later by the slice32 and slice76 product groups, so it
        // must be set first.
        state.slice159 = state.slice66 ^ state.slice159;
        state.slice111 = state.slice29 & ~state.slice111;
        state.slice111 = state.slice95 ^ state.slice111;
        state.slice18  = state.slice111 ^ state.slice18;
        state.slice104 = state.slice29 & ~state.slice104;
        state.slice104 = state.slice128 ^ state.slice104;
        state.slice141 = state.slice104 ^ state.slice141;
        state.slice141 = state.slice45 & ~state.slice141;
        state.slice141 = state.slice18 ^ state.slice141;
        // slice4 accumulates and is paired with slice50 and slice26 further down.
        state.slice4   = state.slice141 ^ state.slice4;
        state.slice27  = state.slice29 & state.slice27;
        state.slice27  = state.slice3 ^ state.slice27;
        state.slice27  = state.slice53 | state.slice27;
        state.slice27  = state.slice182 ^ state.slice27;
        state.slice78  = state.slice27 ^ state.slice78;
        state.slice22  = state.slice78 ^ state.slice22;

        // The freshly accumulated slice22 and slice187 are expanded into OR, XOR and AND-NOT
        // products, which the slice14 block reads after slice14 is known.
        state.slice78  = state.slice187 | state.slice22;
        state.slice27  = state.slice187 ^ state.slice22;
        state.slice182 = state.slice187 & ~state.slice22;
        state.slice3   = state.slice182 | state.slice22;
        state.slice141 = state.slice22 & ~state.slice187;
        state.slice18  = state.slice22 & ~state.slice141;
        state.slice104 = state.slice22 & state.slice187;
        // slice0 still holds the masked value from early in the call when it is XORed into
        // slice71. It is reused as scratch only after this.
        state.slice71  = state.slice0 ^ state.slice71;
        state.slice114 = state.slice71 ^ state.slice114;
        state.slice114 = state.slice117 & ~state.slice114;
        state.slice114 = state.slice94 ^ state.slice114;
        state.slice102 = state.slice114 ^ state.slice102;
        // slice44 accumulates and pivots with slice132, slice122, slice56, slice36 and slice108.
        state.slice44  = state.slice102 ^ state.slice44;
        state.slice102 = state.slice44 & ~state.slice132;
        // This gate and the next compute the same value, slice102 & ~slice122, but slice102 is
        // then overwritten while slice114 keeps it for a later XOR.
        state.slice114 = state.slice102 & ~state.slice122;
        state.slice102 = state.slice102 & ~state.slice122;
        state.slice94  = state.slice132 | state.slice44;
        state.slice71  = state.slice122 | state.slice94;
        state.slice71  = state.slice94 ^ state.slice71;
        state.slice82  = state.slice71 ^ state.slice82;
        state.slice82  = state.slice36 | state.slice82;
        state.slice71  = state.slice94 & ~state.slice132;
        state.slice71  = state.slice122 | state.slice71;
        state.slice102 = state.slice94 ^ state.slice102;
        state.slice102 = state.slice56 & ~state.slice102;
        state.slice102 = state.slice132 ^ state.slice102;
        state.slice162 = state.slice102 ^ state.slice162;
        state.slice162 = state.slice108 | state.slice162;
        state.slice102 = state.slice132 & ~state.slice44;
        state.slice99  = state.slice102 ^ state.slice99;
        state.slice99  = state.slice56 & state.slice99;
        state.slice82  = state.slice99 ^ state.slice82;
        state.slice82  = state.slice82 & ~state.slice108;
        state.slice99  = state.slice102 & ~state.slice122;
        state.slice99  = state.slice99 & ~state.slice56;
        state.slice99  = state.slice36 | state.slice99;

        state.slice102 = state.slice102 & ~state.slice122;
        state.slice102 = state.slice94 ^ state.slice102;
        state.slice101 = state.slice102 ^ state.slice101;
        state.slice101 = state.slice36 | state.slice101;
        state.slice102 = state.slice44 ^ state.slice132;
        // slice0 is reused as scratch here, after its last read as the masked value has already
        // happened.
        state.slice0   = state.slice122 | state.slice102;
        state.slice0   = state.slice94 ^ state.slice0;
        state.slice128 = state.slice56 & ~state.slice0;
        state.slice114 = state.slice102 ^ state.slice114;
        state.slice114 = state.slice56 | state.slice114;
        state.slice111 = state.slice44 & state.slice132;
        state.slice72  = state.slice111 ^ state.slice72;
        state.slice72  = state.slice36 | state.slice72;
        state.slice95  = state.slice111 & ~state.slice122;
        state.slice95  = state.slice94 ^ state.slice95;
        state.slice95  = state.slice36 | state.slice95;
        state.slice66  = state.slice122 | state.slice111;
        state.slice66  = state.slice111 ^ state.slice66;
        state.slice163 = state.slice66 ^ state.slice163;
        state.slice163 = state.slice36 | state.slice163;
        state.slice66  = state.slice111 & state.slice56;
        state.slice52  = state.slice122 | state.slice111;
        state.slice52  = state.slice102 ^ state.slice52;
        state.slice66  = state.slice52 ^ state.slice66;
        state.slice99  = state.slice66 ^ state.slice99;
        state.slice66  = state.slice132 & ~state.slice111;
        state.slice52  = state.slice122 | state.slice66;
        state.slice52  = state.slice56 & ~state.slice52;
        state.slice147 = state.slice122 | state.slice66;
        state.slice147 = state.slice94 ^ state.slice147;
        state.slice52  = state.slice147 ^ state.slice52;
        state.slice95  = state.slice52 ^ state.slice95;
        state.slice95  = state.slice95 & ~state.slice108;
        state.slice71  = state.slice66 ^ state.slice71;
        state.slice156 = state.slice71 ^ state.slice156;
        state.slice72  = state.slice156 ^ state.slice72;
        state.slice162 = state.slice72 ^ state.slice162;
        // slice23 accumulates and pivots with slice61, slice131, slice139, slice186 and slice178,
        // gated by slice15, slice7 and slice39.
        state.slice23  = state.slice162 ^ state.slice23;
        // slice139 still holds slice61 & ~slice31 from the slice61 block, so slice162 starts as
        // that product XOR slice23.
        state.slice162 = state.slice139 ^ state.slice23;
        state.slice72  = state.slice15 | state.slice162;
        state.slice156 = state.slice162 & state.slice15;
        state.slice156 = state.slice162 ^ state.slice156;
        state.slice156 = state.slice7 & ~state.slice156;
        state.slice162 = state.slice23 & ~state.slice186;
        state.slice162 = state.slice131 ^ state.slice162;
        state.slice68  = state.slice162 ^ state.slice68;
        state.slice68  = state.slice7 & ~state.slice68;
        state.slice66  = state.slice23 & state.slice178;
        state.slice66  = state.slice131 ^ state.slice66;
        state.slice66  = state.slice15 | state.slice66;
        state.slice52  = state.slice23 & ~state.slice131;
        state.slice52  = state.slice127 ^ state.slice52;
        state.slice72  = state.slice52 ^ state.slice72;
        state.slice72  = state.slice7 & ~state.slice72;
        state.slice52  = state.slice23 & state.slice61;
        state.slice66  = state.slice52 ^ state.slice66;
        state.slice72  = state.slice66 ^ state.slice72;
        state.slice72  = state.slice39 & state.slice72;
        state.slice66  = state.slice23 & ~state.slice186;
        state.slice66  = state.slice127 ^ state.slice66;
        state.slice180 = state.slice66 ^ state.slice180;
        state.slice68  = state.slice180 ^ state.slice68;
        state.slice68  = state.slice39 & state.slice68;
        state.slice180 = state.slice23 & state.slice61;
        state.slice180 = state.slice31 ^ state.slice180;
        state.slice140 = state.slice180 ^ state.slice140;
        state.slice140 = state.slice7 & state.slice140;
        state.slice180 = state.slice23 & ~state.slice131;
        state.slice180 = state.slice139 ^ state.slice180;
        state.slice140 = state.slice180 ^ state.slice140;
        state.slice140 = state.slice39 & ~state.slice140;
        state.slice178 = state.slice23 & ~state.slice178;
        state.slice178 = state.slice186 ^ state.slice178;
        state.slice58  = state.slice178 ^ state.slice58;
        state.slice178 = state.slice23 & state.slice131;
        state.slice178 = state.slice181 ^ state.slice178;
        state.slice184 = state.slice178 ^ state.slice184;
        state.slice184 = state.slice7 & state.slice184;
        state.slice83  = state.slice178 ^ state.slice83;
        // slice83 and slice81 here are the products kept since the opening group and the slice7
        // step. After the next two gates, slice140 also absorbs slice122, which is still at its
        // entry value, and it is not rewritten again before the call ends.
        state.slice81  = state.slice83 ^ state.slice81;
        state.slice140 = state.slice81 ^ state.slice140;
        state.slice140 = state.slice140 ^ state.slice122;
        state.slice81  = state.slice23 & state.slice61;
        state.slice81  = state.slice61 ^ state.slice81;
        state.slice81  = state.slice81 & state.slice15;
        state.slice81  = state.slice7 & ~state.slice81;
        state.slice81  = state.slice58 ^ state.slice81;
        state.slice58  = state.slice23 & ~state.slice131;
        state.slice58  = state.slice131 ^ state.slice58;
        state.slice183 = state.slice58 ^ state.slice183;
        state.slice183 = state.slice7 & state.slice183;
        state.slice183 = state.slice39 & ~state.slice183;
        state.slice183 = state.slice81 ^ state.slice183;
        // slice32 accumulates. The three gates after it give slice183, slice81 and slice58 the
        // same value, slice32 & ~slice159, and each diverges afterwards along its own chain.
        state.slice32  = state.slice183 ^ state.slice32;
        state.slice183 = state.slice32 & ~state.slice159;
        state.slice81  = state.slice32 & ~state.slice159;

        state.slice58  = state.slice32 & ~state.slice159;
        state.slice131 = state.slice159 | state.slice32;
        state.slice131 = state.slice32 ^ state.slice131;
        state.slice83  = state.slice159 | state.slice32;

        state.slice178 = state.slice23 & ~state.slice61;
        state.slice178 = state.slice139 ^ state.slice178;
        state.slice139 = state.slice178 ^ state.slice15;
        state.slice184 = state.slice139 ^ state.slice184;
        state.slice68  = state.slice184 ^ state.slice68;
        // slice50 accumulates and is expanded with slice4 into the products that the slice42 and
        // slice26 groups use near the end.
        state.slice50  = state.slice68 ^ state.slice50;

        state.slice68  = state.slice4 | state.slice50;
        state.slice184 = state.slice50 & state.slice4;
        state.slice139 = state.slice50 ^ state.slice4;
        state.slice181 = state.slice4 & ~state.slice50;
        // slice181 is slice4 & ~slice50, so slice186 becomes slice4 & slice50. For slice4 = 0b1100
        // and slice50 = 0b1010 it gives 0b1100 & ~0b0100 = 0b1000, matching slice184.
        state.slice186 = state.slice4 & ~state.slice181;
        state.slice180 = state.slice50 & ~state.slice4;
        // slice4 | (slice50 & ~slice4) is slice4 | slice50, the same value as slice68.
        state.slice66  = state.slice4 | state.slice180;
        state.slice178 = state.slice15 | state.slice178;
        state.slice178 = state.slice162 ^ state.slice178;
        state.slice156 = state.slice178 ^ state.slice156;
        state.slice72  = state.slice156 ^ state.slice72;

        // slice54 accumulates. Its earlier reads in the slice38 block all saw its entry value.
        state.slice54  = state.slice72 ^ state.slice54;
        state.slice71  = state.slice56 | state.slice71;
        state.slice71  = state.slice0 ^ state.slice71;
        state.slice71  = state.slice71 & ~state.slice36;
        state.slice111 = state.slice56 | state.slice111;
        state.slice163 = state.slice111 ^ state.slice163;
        state.slice163 = state.slice108 | state.slice163;
        state.slice163 = state.slice99 ^ state.slice163;
        // slice117 accumulates and pivots with slice134, slice11, slice161, slice41, slice129 and
        // slice112. Its products feed slice42, slice38, slice24, slice36, slice105 and slice14.
        state.slice117 = state.slice163 ^ state.slice117;
        state.slice163 = state.slice117 & ~state.slice134;
        state.slice99  = state.slice163 & ~state.slice11;
        state.slice99  = state.slice117 ^ state.slice99;
        state.slice111 = state.slice161 | state.slice99;
        state.slice111 = state.slice117 ^ state.slice111;
        state.slice111 = state.slice41 | state.slice111;
        state.slice56  = state.slice163 & ~state.slice161;
        state.slice0   = state.slice163 & ~state.slice161;
        state.slice158 = state.slice117 & ~state.slice158;
        state.slice158 = state.slice1 ^ state.slice158;
        // slice1 is overwritten only after slice158 has consumed its entry value.
        state.slice1   = state.slice129 & state.slice158;
        state.slice72  = state.slice117 | state.slice67;
        state.slice72  = state.slice72 & ~state.slice129;
        state.slice72  = state.slice158 ^ state.slice72;
        state.slice158 = state.slice134 & ~state.slice117;
        state.slice156 = state.slice158 & ~state.slice11;
        state.slice178 = state.slice156 & ~state.slice161;
        state.slice156 = state.slice161 | state.slice156;
        state.slice130 = state.slice117 | state.slice130;
        state.slice130 = state.slice64 ^ state.slice130;
        state.slice1   = state.slice130 ^ state.slice1;
        state.slice130 = state.slice134 | state.slice117;
        state.slice162 = state.slice11 | state.slice130;
        state.slice127 = state.slice161 | state.slice130;
        state.slice127 = state.slice130 ^ state.slice127;
        state.slice52  = state.slice130 & ~state.slice11;
        state.slice52  = state.slice134 ^ state.slice52;
        state.slice0   = state.slice52 ^ state.slice0;
        state.slice0   = state.slice41 | state.slice0;
        state.slice52  = state.slice130 & ~state.slice11;
        state.slice147 = state.slice130 & ~state.slice11;
        state.slice94  = state.slice130 & ~state.slice117;
        state.slice166 = state.slice11 | state.slice94;
        state.slice166 = state.slice163 ^ state.slice166;
        state.slice17  = state.slice130 & ~state.slice11;
        state.slice17  = state.slice161 | state.slice17;
        state.slice168 = state.slice117 & state.slice168;
        state.slice168 = state.slice129 & ~state.slice168;
        state.slice57  = state.slice134 & state.slice117;
        state.slice185 = state.slice57 & ~state.slice11;
        state.slice185 = state.slice117 ^ state.slice185;
        state.slice48  = state.slice161 | state.slice185;
        state.slice185 = state.slice185 & state.slice161;
        state.slice185 = state.slice117 ^ state.slice185;
        state.slice185 = state.slice41 | state.slice185;
        state.slice96  = state.slice117 & ~state.slice57;
        state.slice137 = state.slice11 | state.slice96;
        state.slice137 = state.slice130 ^ state.slice137;
        state.slice156 = state.slice137 ^ state.slice156;
        state.slice111 = state.slice156 ^ state.slice111;
        state.slice147 = state.slice96 ^ state.slice147;
        state.slice73  = state.slice147 ^ state.slice73;
        state.slice73  = state.slice73 & ~state.slice41;
        state.slice73  = state.slice127 ^ state.slice73;
        state.slice73  = state.slice112 & ~state.slice73;
        state.slice178 = state.slice57 ^ state.slice178;
        state.slice127 = state.slice57 & ~state.slice11;
        state.slice127 = state.slice158 ^ state.slice127;
        state.slice158 = state.slice11 | state.slice117;
        state.slice158 = state.slice130 ^ state.slice158;
        state.slice158 = state.slice161 & ~state.slice158;
        state.slice158 = state.slice117 ^ state.slice158;
        state.slice158 = state.slice158 & ~state.slice41;
        state.slice6   = state.slice6 & ~state.slice117;
        state.slice74  = state.slice117 & state.slice74;
        state.slice74  = state.slice98 ^ state.slice74;
        state.slice74  = state.slice129 & state.slice74;
        state.slice74  = state.slice176 ^ state.slice74;
        state.slice74  = state.slice161 | state.slice74;
        state.slice74  = state.slice1 ^ state.slice74;
        // slice42 is XOR-accumulated a second time in one call. The gates just after it read this
        // newer value to mask slice186 and slice180.
        state.slice42  = state.slice74 ^ state.slice42;
        state.slice74  = state.slice42 & ~state.slice186;
        state.slice74  = state.slice50 ^ state.slice74;
        state.slice74  = state.slice124 | state.slice74;
        state.slice1   = state.slice42 & ~state.slice180;
        state.slice176 = state.slice134 ^ state.slice117;
        state.slice98  = state.slice176 & ~state.slice11;
        state.slice98  = state.slice57 ^ state.slice98;
        state.slice48  = state.slice98 ^ state.slice48;
        state.slice185 = state.slice48 ^ state.slice185;
        state.slice162 = state.slice176 ^ state.slice162;
        state.slice17  = state.slice162 ^ state.slice17;
        state.slice0   = state.slice17 ^ state.slice0;
        state.slice73  = state.slice0 ^ state.slice73;
        // slice14 accumulates and is expanded with the products of slice187 and slice22 built
        // earlier.
        state.slice14  = state.slice73 ^ state.slice14;
        state.slice73  = state.slice14 & state.slice187;
        state.slice73  = state.slice187 ^ state.slice73;
        state.slice0   = state.slice78 ^ state.slice14;
        state.slice17  = state.slice14 & state.slice187;
        state.slice17  = state.slice22 ^ state.slice17;
        state.slice162 = state.slice14 & state.slice141;
        state.slice48  = state.slice14 & ~state.slice187;
        state.slice48  = state.slice187 ^ state.slice48;
        state.slice98  = state.slice14 & state.slice22;
        state.slice98  = state.slice141 ^ state.slice98;
        state.slice57  = state.slice14 & state.slice182;
        state.slice57  = state.slice3 ^ state.slice57;
        state.slice3   = state.slice14 & state.slice3;
        state.slice3   = state.slice104 ^ state.slice3;
        state.slice130 = state.slice14 & ~state.slice27;
        state.slice130 = state.slice141 ^ state.slice130;
        state.slice147 = state.slice14 & ~state.slice187;
        state.slice147 = state.slice22 ^ state.slice147;
        state.slice96  = state.slice14 & ~state.slice187;
        state.slice96  = state.slice182 ^ state.slice96;
        state.slice156 = state.slice14 & state.slice27;
        state.slice156 = state.slice27 ^ state.slice156;
        state.slice137 = state.slice14 & ~state.slice78;
        state.slice137 = state.slice104 ^ state.slice137;
        state.slice104 = state.slice14 & state.slice187;
        state.slice104 = state.slice182 ^ state.slice104;
        // slice182 is reused here once its product with slice14 has been consumed into slice104.
        state.slice182 = state.slice176 & ~state.slice11;
        state.slice182 = state.slice163 ^ state.slice182;
        state.slice56  = state.slice182 ^ state.slice56;
        state.slice56  = state.slice56 & ~state.slice41;
        state.slice56  = state.slice112 & ~state.slice56;
        state.slice182 = state.slice161 | state.slice176;
        state.slice182 = state.slice99 ^ state.slice182;
        state.slice182 = state.slice182 & ~state.slice41;
        state.slice182 = state.slice178 ^ state.slice182;
        state.slice182 = state.slice112 & state.slice182;
        state.slice182 = state.slice111 ^ state.slice182;
        // slice105 accumulates. slice36 does too a few gates down; its earlier OR masks in the
        // slice44 block used its entry value.
        state.slice105 = state.slice182 ^ state.slice105;
        state.slice52  = state.slice176 ^ state.slice52;
        state.slice52  = state.slice161 | state.slice52;
        state.slice52  = state.slice166 ^ state.slice52;
        state.slice158 = state.slice52 ^ state.slice158;
        state.slice56  = state.slice158 ^ state.slice56;
        state.slice36  = state.slice56 ^ state.slice36;
        state.slice172 = state.slice172 & ~state.slice117;
        state.slice93  = state.slice117 & state.slice93;
        state.slice93  = state.slice129 & state.slice93;
        state.slice119 = state.slice117 & ~state.slice119;
        state.slice119 = state.slice177 ^ state.slice119;
        state.slice119 = state.slice129 & state.slice119;
        state.slice119 = state.slice6 ^ state.slice119;
        state.slice119 = state.slice161 | state.slice119;
        state.slice173 = state.slice117 & state.slice173;
        state.slice173 = state.slice97 ^ state.slice173;
        state.slice173 = state.slice129 & state.slice173;
        state.slice173 = state.slice172 ^ state.slice173;
        state.slice173 = state.slice161 | state.slice173;
        state.slice173 = state.slice72 ^ state.slice173;
        // slice38 is accumulated a second time here. Its block above used the value from its first
        // update.
        state.slice38  = state.slice173 ^ state.slice38;
        state.slice173 = state.slice161 | state.slice117;
        state.slice173 = state.slice127 ^ state.slice173;
        state.slice173 = state.slice41 | state.slice173;

        state.slice174 = state.slice117 & ~state.slice174;
        state.slice174 = state.slice60 ^ state.slice174;
        state.slice60  = state.slice11 | state.slice117;
        state.slice60  = state.slice161 | state.slice60;
        state.slice60  = state.slice94 ^ state.slice60;
        state.slice173 = state.slice60 ^ state.slice173;
        state.slice173 = state.slice112 & ~state.slice173;
        state.slice173 = state.slice185 ^ state.slice173;
        // slice76 accumulates and is expanded with slice32 and slice159. slice185 and slice173
        // both receive slice159 | (slice32 | slice76) before slice173 is XORed with slice76.
        state.slice76  = state.slice173 ^ state.slice76;
        state.slice173 = state.slice32 | state.slice76;
        state.slice185 = state.slice159 | state.slice173;
        state.slice173 = state.slice159 | state.slice173;
        state.slice173 = state.slice76 ^ state.slice173;
        state.slice60  = state.slice76 ^ state.slice32;
        state.slice94  = state.slice159 | state.slice60;
        state.slice127 = state.slice60 & ~state.slice159;
        state.slice72  = state.slice60 ^ state.slice159;
        state.slice172 = state.slice32 & ~state.slice76;
        state.slice97  = state.slice32 & ~state.slice172;
        state.slice97  = state.slice159 | state.slice97;
        state.slice97  = state.slice172 ^ state.slice97;
        state.slice183 = state.slice172 ^ state.slice183;
        state.slice127 = state.slice172 ^ state.slice127;
        state.slice6   = state.slice76 & state.slice32;
        state.slice6   = state.slice6 ^ state.slice159;
        state.slice177 = state.slice76 & ~state.slice32;
        state.slice56  = state.slice32 | state.slice177;
        state.slice94  = state.slice56 ^ state.slice94;
        state.slice56  = state.slice56 & ~state.slice159;
        state.slice56  = state.slice76 ^ state.slice56;
        state.slice158 = state.slice159 | state.slice177;
        state.slice158 = state.slice60 ^ state.slice158;
        state.slice60  = state.slice177 & ~state.slice159;
        state.slice58  = state.slice177 ^ state.slice58;

        state.slice171 = state.slice117 & ~state.slice171;
        state.slice171 = state.slice154 ^ state.slice171;
        state.slice171 = state.slice129 & ~state.slice171;
        state.slice171 = state.slice174 ^ state.slice171;
        state.slice119 = state.slice171 ^ state.slice119;
        // slice24 accumulates. The gates that follow mix it with the slice76, slice32 and slice159
        // products and gate them by slice86.
        state.slice24  = state.slice119 ^ state.slice24;

        state.slice173 = state.slice173 & ~state.slice24;
        state.slice173 = state.slice72 ^ state.slice173;
        state.slice119 = state.slice131 & state.slice24;
        state.slice119 = state.slice83 ^ state.slice119;
        state.slice119 = state.slice86 & ~state.slice119;
        state.slice56  = state.slice24 | state.slice56;
        state.slice81  = state.slice24 & ~state.slice81;
        state.slice81  = state.slice94 ^ state.slice81;
        state.slice131 = state.slice131 & state.slice24;
        state.slice131 = state.slice185 ^ state.slice131;
        state.slice119 = state.slice131 ^ state.slice119;
        state.slice131 = state.slice172 & ~state.slice24;
        state.slice131 = state.slice172 ^ state.slice131;
        state.slice131 = state.slice86 & ~state.slice131;
        state.slice131 = state.slice81 ^ state.slice131;
        state.slice158 = state.slice24 & ~state.slice158;
        state.slice158 = state.slice72 ^ state.slice158;
        state.slice83  = state.slice24 & ~state.slice83;
        state.slice83  = state.slice127 ^ state.slice83;
        state.slice83  = state.slice86 & ~state.slice83;
        state.slice83  = state.slice56 ^ state.slice83;
        state.slice172 = state.slice24 & ~state.slice172;
        state.slice172 = state.slice76 ^ state.slice172;
        state.slice172 = state.slice86 & ~state.slice172;
        state.slice172 = state.slice173 ^ state.slice172;
        state.slice97  = state.slice97 ^ state.slice24;
        state.slice173 = state.slice24 & ~state.slice6;
        state.slice173 = state.slice76 ^ state.slice173;
        state.slice173 = state.slice173 & state.slice86;
        state.slice173 = state.slice97 ^ state.slice173;
        state.slice6   = state.slice24 | state.slice6;
        state.slice6   = state.slice72 ^ state.slice6;
        state.slice6   = state.slice86 & ~state.slice6;
        state.slice72  = state.slice32 | state.slice24;
        state.slice58  = state.slice58 & state.slice24;
        state.slice58  = state.slice183 ^ state.slice58;
        state.slice58  = state.slice86 & ~state.slice58;
        state.slice58  = state.slice158 ^ state.slice58;
        state.slice158 = state.slice24 & ~state.slice32;
        state.slice60  = state.slice60 & state.slice24;
        state.slice60  = state.slice32 ^ state.slice60;
        state.slice6   = state.slice60 ^ state.slice6;
        state.slice60  = state.slice24 & ~state.slice32;

        state.slice175 = state.slice117 & state.slice175;
        state.slice175 = state.slice136 ^ state.slice175;
        state.slice93  = state.slice175 ^ state.slice93;
        state.slice93  = state.slice93 & ~state.slice161;
        state.slice64  = state.slice117 & ~state.slice64;
        state.slice64  = state.slice167 ^ state.slice64;
        state.slice168 = state.slice64 ^ state.slice168;
        state.slice93  = state.slice168 ^ state.slice93;
        // slice93 absorbs slice44 while slice44 still holds its accumulated value. Only after this
        // are slice122 and then slice44 overwritten.
        state.slice93  = state.slice93 ^ state.slice44;
        state.slice122 = state.slice44 & ~state.slice122;
        state.slice122 = state.slice102 ^ state.slice122;
        state.slice114 = state.slice122 ^ state.slice114;
        state.slice71  = state.slice114 ^ state.slice71;
        state.slice95  = state.slice71 ^ state.slice95;
        // slice115 accumulates and pivots with slice9, slice134 and slice63, gated by slice89 and
        // slice112.
        state.slice115 = state.slice95 ^ state.slice115;

        state.slice95  = state.slice9 & ~state.slice115;
        state.slice71  = state.slice134 & state.slice95;
        state.slice114 = state.slice115 & state.slice9;
        state.slice102 = state.slice134 & state.slice114;
        state.slice102 = state.slice95 ^ state.slice102;
        state.slice102 = state.slice63 | state.slice102;
        state.slice95  = state.slice9 | state.slice115;
        state.slice95  = state.slice134 & ~state.slice95;
        state.slice95  = state.slice95 & state.slice63;
        state.slice95  = state.slice100 ^ state.slice95;
        state.slice100 = state.slice115 & ~state.slice9;
        state.slice44  = state.slice134 & state.slice100;
        state.slice44  = state.slice100 ^ state.slice44;
        state.slice44  = state.slice44 & state.slice63;
        state.slice71  = state.slice100 ^ state.slice71;
        state.slice168 = state.slice63 | state.slice71;
        state.slice71  = state.slice71 & state.slice63;
        state.slice100 = state.slice9 | state.slice100;
        state.slice64  = state.slice134 & state.slice100;
        state.slice64  = state.slice114 ^ state.slice64;
        state.slice71  = state.slice64 ^ state.slice71;
        state.slice100 = state.slice100 ^ state.slice134;
        state.slice100 = state.slice63 & state.slice100;
        state.slice100 = state.slice142 ^ state.slice100;
        state.slice100 = state.slice89 & ~state.slice100;
        state.slice142 = state.slice115 & ~state.slice63;
        state.slice142 = state.slice148 ^ state.slice142;
        state.slice142 = state.slice89 & ~state.slice142;
        state.slice142 = state.slice71 ^ state.slice142;
        state.slice142 = state.slice142 & ~state.slice112;
        state.slice71  = state.slice115 ^ state.slice9;
        state.slice144 = state.slice71 ^ state.slice144;
        state.slice144 = state.slice89 & state.slice144;
        state.slice144 = state.slice95 ^ state.slice144;
        state.slice95  = state.slice134 & ~state.slice71;
        state.slice95  = state.slice9 ^ state.slice95;
        state.slice148 = state.slice63 | state.slice95;
        state.slice95  = state.slice63 | state.slice95;
        state.slice64  = state.slice134 & ~state.slice71;
        state.slice64  = state.slice115 ^ state.slice64;
        state.slice95  = state.slice64 ^ state.slice95;
        state.slice95  = state.slice89 & ~state.slice95;
        state.slice95  = state.slice168 ^ state.slice95;
        state.slice95  = state.slice95 & ~state.slice112;
        state.slice168 = state.slice134 & ~state.slice71;
        state.slice168 = state.slice63 | state.slice168;
        state.slice114 = state.slice134 & ~state.slice115;
        state.slice114 = state.slice71 ^ state.slice114;
        state.slice114 = state.slice114 ^ state.slice63;
        state.slice138 = state.slice115 ^ state.slice138;
        state.slice102 = state.slice138 ^ state.slice102;
        state.slice19  = state.slice102 ^ state.slice19;

        state.slice95  = state.slice19 ^ state.slice95;
        // slice30 accumulates. slice17 is then cleared wherever the new slice30 is 1.
        state.slice30  = state.slice95 ^ state.slice30;
        state.slice17  = state.slice17 & ~state.slice30;
        state.slice95  = state.slice89 & state.slice138;
        state.slice95  = state.slice114 ^ state.slice95;
        state.slice142 = state.slice95 ^ state.slice142;
        // slice40 accumulates and is expanded with slice24 and slice32.
        state.slice40  = state.slice142 ^ state.slice40;
        state.slice142 = state.slice40 ^ state.slice24;
        state.slice95  = state.slice32 | state.slice40;
        state.slice95  = state.slice142 ^ state.slice95;
        state.slice114 = state.slice40 & ~state.slice24;
        state.slice19  = state.slice114 & ~state.slice32;
        state.slice102 = state.slice114 & ~state.slice32;
        state.slice167 = state.slice24 | state.slice114;
        state.slice175 = state.slice167 & ~state.slice32;
        state.slice136 = state.slice167 & ~state.slice32;
        state.slice136 = state.slice24 ^ state.slice136;
        state.slice60  = state.slice114 ^ state.slice60;
        state.slice183 = state.slice114 & ~state.slice32;
        state.slice183 = state.slice24 ^ state.slice183;
        state.slice97  = state.slice40 | state.slice24;
        state.slice72  = state.slice97 ^ state.slice72;
        state.slice97  = state.slice40 & ~state.slice32;
        state.slice56  = state.slice24 & ~state.slice40;
        state.slice102 = state.slice56 ^ state.slice102;
        state.slice127 = state.slice24 & ~state.slice56;
        state.slice175 = state.slice127 ^ state.slice175;
        state.slice81  = state.slice32 | state.slice127;
        state.slice81  = state.slice56 ^ state.slice81;
        state.slice185 = state.slice56 & ~state.slice32;
        state.slice185 = state.slice167 ^ state.slice185;
        state.slice167 = state.slice56 ^ state.slice32;
        state.slice94  = state.slice40 & ~state.slice32;
        state.slice94  = state.slice40 ^ state.slice94;
        state.slice171 = state.slice40 & state.slice24;
        state.slice171 = state.slice171 & ~state.slice32;
        state.slice171 = state.slice127 ^ state.slice171;

        state.slice148 = state.slice138 ^ state.slice148;
        state.slice148 = state.slice89 & state.slice148;
        state.slice168 = state.slice138 ^ state.slice168;
        state.slice148 = state.slice168 ^ state.slice148;
        state.slice148 = state.slice148 | state.slice112;
        state.slice148 = state.slice144 ^ state.slice148;
        // slice12 accumulates and is not touched again in this call.
        state.slice12  = state.slice148 ^ state.slice12;
        state.slice148 = state.slice134 & state.slice115;
        state.slice148 = state.slice71 ^ state.slice148;
        state.slice71  = state.slice63 & state.slice148;
        state.slice71  = state.slice138 ^ state.slice71;
        state.slice100 = state.slice71 ^ state.slice100;
        state.slice148 = state.slice63 & ~state.slice148;
        state.slice148 = state.slice64 ^ state.slice148;
        state.slice148 = state.slice89 & state.slice148;
        state.slice148 = state.slice44 ^ state.slice148;
        state.slice148 = state.slice112 | state.slice148;
        state.slice148 = state.slice100 ^ state.slice148;
        // slice26 accumulates and is combined with slice4, slice42, slice50 and slice124. slice44
        // and slice100 both end up as slice42 & ~(slice4 ^ (slice26 & slice180)).
        state.slice26  = state.slice148 ^ state.slice26;
        state.slice148 = state.slice26 & state.slice4;
        state.slice148 = state.slice4 ^ state.slice148;
        state.slice148 = state.slice42 & ~state.slice148;
        state.slice100 = state.slice26 & state.slice180;
        state.slice100 = state.slice4 ^ state.slice100;
        state.slice44  = state.slice42 & ~state.slice100;
        state.slice100 = state.slice42 & ~state.slice100;
        state.slice64  = state.slice4 ^ state.slice26;
        state.slice64  = state.slice42 & ~state.slice64;
        state.slice71  = state.slice26 & state.slice139;
        state.slice71  = state.slice139 ^ state.slice71;
        state.slice138 = state.slice42 & ~state.slice26;
        state.slice144 = state.slice26 & state.slice4;
        state.slice144 = state.slice186 ^ state.slice144;
        state.slice144 = state.slice42 & ~state.slice144;
        state.slice168 = state.slice26 & ~state.slice180;
        state.slice168 = state.slice181 ^ state.slice168;
        state.slice138 = state.slice168 ^ state.slice138;
        state.slice148 = state.slice168 ^ state.slice148;
        state.slice148 = state.slice148 & ~state.slice124;
        state.slice168 = state.slice26 & ~state.slice4;
        state.slice168 = state.slice181 ^ state.slice168;
        state.slice168 = state.slice42 & state.slice168;
        state.slice127 = state.slice26 & state.slice181;
        state.slice127 = state.slice181 ^ state.slice127;
        state.slice174 = state.slice26 & ~state.slice181;
        state.slice174 = state.slice50 ^ state.slice174;
        state.slice64  = state.slice174 ^ state.slice64;
        state.slice64  = state.slice64 & ~state.slice124;
        state.slice68  = state.slice26 & ~state.slice68;
        state.slice68  = state.slice68 & ~state.slice42;
        state.slice68  = state.slice124 | state.slice68;
        state.slice68  = state.slice138 ^ state.slice68;
        state.slice138 = state.slice26 & state.slice50;
        state.slice138 = state.slice186 ^ state.slice138;
        state.slice138 = state.slice42 & ~state.slice138;
        state.slice174 = state.slice26 & state.slice4;
        state.slice174 = state.slice42 & ~state.slice174;
        state.slice174 = state.slice71 ^ state.slice174;
        state.slice174 = state.slice174 & ~state.slice124;
        state.slice177 = state.slice26 & ~state.slice181;
        state.slice177 = state.slice4 ^ state.slice177;
        // slice1 and then slice74 take their final values for this call. Here slice1 still holds
        // slice42 & ~slice180 from the slice42 update above.
        state.slice1   = state.slice177 ^ state.slice1;
        state.slice74  = state.slice1 ^ state.slice74;
    }
}
