// Stands in for Google Play services (not rebuilt here): the state that the
// signal mixers mix, one int field per step input.
package com.google.android.gms.internal;

public final class f {
    public int
        fY, fZ, gA, gB, gC, gD, gE, gF, gG, gH, gI, gJ, gL, gM, gN, gP, gR, gS, gT, gU, gV, gW, gY, gZ,
        ga, gb, gc, gd, ge, gf, gg, gh, gi, gj, gk, gl, gm, gn, go, gp, gq, gr, gs, gt, gu, gv, gw, gx,
        gy, gz, hA, hB, hC, hD, hE, hF, hG, hH, hI, hJ, hK, hL, hM, hN, hO, hP, hQ, hR, hS, hT, hU, hV,
        hW, hX, hY, hZ, ha, hb, hc, hd, he, hf, hg, hh, hi, hj, hk, hl, hm, hn, ho, hp, hq, hr, hs, ht,
        hu, hv, hw, hx, hy, hz, iA, iB, iC, iD, iE, iF, iG, iH, iI, iJ, iK, iL, iM, iN, iO, iP, iQ, iR,
        iS, iT, iU, iV, iW, iX, iY, iZ, ia, ib, ic, ie, if__2, ig, ih, ii, ij, ik, il, im, in, io, ip,
        iq, ir, is, it, iu, iv, iw, ix, iy, iz, ja, jb, jc, jd, je, jf, jg, jh, ji, jj, jk, jl, jm, jn,
        jo, jp, jq, jr, js, jt, ju, jv;
}
