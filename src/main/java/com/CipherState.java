/*
 * Holds the working words of the bitsliced rounds as plain long fields and nothing else: no
 * constructor, no methods and no lock. A new CipherState has every field at zero, as Java gives
 * long fields, until a round writes them. Each BlockTransform built on the object reads and
 * overwrites these fields directly. So when several rounds share one state, the order in which
 * they run decides what each one sees, and nothing here enforces that order.
 */
package com;

/**
 * The words that the bitsliced rounds read and rewrite in place. Each round keeps only a reference
 * to one CipherState, so every holder of the object sees the words as the last round left them.
 */
final class CipherState
{
    /**
     * 189 words, slice0 through slice188, with no gap in the numbering; the fields are
     * package-private, so rounds in the package use them without accessors.
     */
    long slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice7, slice8, slice9, slice10,
        slice11, slice12, slice13, slice14, slice15, slice16, slice17, slice18, slice19, slice20,
        slice21, slice22, slice23, slice24, slice25, slice26, slice27, slice28, slice29, slice30,
        slice31, slice32, slice33, slice34, slice35, slice36, slice37, slice38, slice39, slice40,
        slice41, slice42, slice43, slice44, slice45, slice46, slice47, slice48, slice49, slice50,
        slice51, slice52, slice53, slice54, slice55, slice56, slice57, slice58, slice59, slice60,
        slice61, slice62, slice63, slice64, slice65, slice66, slice67, slice68, slice69, slice70,
        slice71, slice72, slice73, slice74, slice75, slice76, slice77, slice78, slice79, slice80,
        slice81, slice82, slice83, slice84, slice85, slice86, slice87, slice88, slice89, slice90,
        slice91, slice92, slice93, slice94, slice95, slice96, slice97, slice98, slice99, slice100,
        slice101, slice102, slice103, slice104, slice105, slice106, slice107, slice108, slice109,
        slice110, slice111, slice112, slice113, slice114, slice115, slice116, slice117, slice118,
        slice119, slice120, slice121, slice122, slice123, slice124, slice125, slice126, slice127,
        slice128, slice129, slice130, slice131, slice132, slice133, slice134, slice135, slice136,
        slice137, slice138, slice139, slice140, slice141, slice142, slice143, slice144, slice145,
        slice146, slice147, slice148, slice149, slice150, slice151, slice152, slice153, slice154,
        slice155, slice156, slice157, slice158, slice159, slice160, slice161, slice162, slice163,
        slice164, slice165, slice166, slice167, slice168, slice169, slice170, slice171, slice172,
        slice173, slice174, slice175, slice176, slice177, slice178, slice179, slice180, slice181,
        slice182, slice183, slice184, slice185, slice186, slice187, slice188;
    /**
     * A second set of words whose numbering skips values, for example x5 and everything from x52
     * to x99; only the names listed exist, so a round that refers to an unlisted one does not
     * compile.
     */
    long x0, x1, x2, x3, x4, x6, x7, x8, x9, x10, x11, x12, x13, x14, x15, x16, x17, x18, x19, x20,
        x21, x22, x23, x24, x25, x26, x27, x28, x29, x30, x31, x32, x33, x34, x35, x36, x37, x38,
        x39, x40, x41, x42, x43, x44, x45, x46, x47, x48, x49, x50, x51, x100, x102, x103, x104,
        x105, x106, x107, x108, x109, x110, x111, x112, x113, x114, x115, x116, x117, x118, x119,
        x120, x121, x122, x123, x124, x125, x126, x127, x128, x129, x131, x132, x133, x134, x135,
        x136, x137, x138, x139, x140, x141, x142, x143, x144, x145, x146, x147, x148, x149, x150,
        x151, x200, x201, x202, x203, x204, x205, x206, x207, x208, x209, x210, x211, x212, x214,
        x215, x216, x217, x218, x219, x220, x221, x222, x223, x224, x225, x226, x227, x228, x229,
        x230, x231, x232, x233, x234, x235, x236, x237, x238, x239, x240, x241, x242, x243, x244,
        x245, x246, x247, x248, x249, x250, x251, x300, x301, x302, x303, x305, x306, x307, x308,
        x309, x310, x312, x313, x314, x315, x316, x317, x319, x320, x321, x323, x324, x325, x326,
        x327, x328, x329, x330, x331, x332, x333, x334, x335, x336, x337, x338;
    /**
     * A third set of package-private longs named by one or two letters; like the two sets above,
     * each starts at zero and keeps whatever the last round wrote.
     */
    long A, B, C, D, E, F, H, I, J, K, L, M, N, O, P, Q, R, S, T, V, W, X, Y, Z, a, b, c, d, e, f, g,
        h, i, k, l, m, n, o, p, r, s, t, u, v, x, y, aA, aD, aE, aF, aG, aH, aI, aJ, aK, aL, aM, aN,
        aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aa, ab, ad, ae, af, ag, ai, al, am, an, ao, ap,
        aq, ar, as, at, au, av, aw, ay, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO,
        bQ, bR, bS, bT, bU, bV, bX, bY, bZ, ba, bb, be, bf, bg, bh, bi, bj, bk, bl, bn, bo, bp, br,
        bs, bt, bu, bv, bw, bx, by, cA, cB, cC, cD, cE, cF, ca, cb, cc, ce, cf, cg, ch, ci, cj, ck,
        cl, cm, cp, cq, cr, cs, ct, cu, cv, cw, cx, cy, cz;
}
