package com.ralvadex.interaction_evaluation;

import android.support.annotation.DimenRes;

// Dimension resource identifier constants.
public final class R2 {

  /**
   * Each field is a compile-time constant, so javac copies its value into every class that reads
   * it. After a value changes here, callers compiled earlier keep the old number until they are
   * recompiled. The constant form also lets a field serve as an annotation argument, which a
   * non-constant field could not.
   */
  public static final class dimen {
    /**
     * Values follow the character order of the field names, not the order of declaration and not
     * numeric order. y199 = 2131231933 sorts before y1_5 = 2131231934 because '9' comes before
     * '_', and y1_5 sorts before y2 = 2131231935 because '1' comes before '2'.
     */
    @DimenRes public static final int y1_5 = 2131231934;

    /**
     * The declaration order in this class carries no meaning. y40 = 2131232158 is declared near
     * the top, but y399 = 2131232156 and y4 = 2131232157 come before it by value.
     */
    @DimenRes public static final int y40 = 2131232158;

    @DimenRes public static final int y399 = 2131232156;

    /**
     * y400 follows y40 by one, not y399. Under name ordering, y399 = 2131232156, y4 = 2131232157,
     * y40 = 2131232158 and y400 = 2131232159 run in that sequence.
     */
    @DimenRes public static final int y400 = 2131232159;

    @DimenRes public static final int y401 = 2131232160;

    @DimenRes public static final int y402 = 2131232161;

    @DimenRes public static final int y403 = 2131232162;

    @DimenRes public static final int y404 = 2131232163;

    @DimenRes public static final int y405 = 2131232164;

    @DimenRes public static final int y406 = 2131232165;

    @DimenRes public static final int y407 = 2131232166;

    @DimenRes public static final int y408 = 2131232167;

    @DimenRes public static final int y409 = 2131232168;

    /**
     * y41 falls after y409 and before y410 because names compare character by character. The
     * values are y409 = 2131232168, y41 = 2131232169 and y410 = 2131232170.
     */
    @DimenRes public static final int y41 = 2131232169;

    @DimenRes public static final int y410 = 2131232170;

    @DimenRes public static final int y411 = 2131232171;

    @DimenRes public static final int y412 = 2131232172;

    @DimenRes public static final int y413 = 2131232173;

    @DimenRes public static final int y414 = 2131232174;

    @DimenRes public static final int y415 = 2131232175;

    @DimenRes public static final int y416 = 2131232176;

    @DimenRes public static final int y417 = 2131232177;

    @DimenRes public static final int y418 = 2131232178;

    @DimenRes public static final int y419 = 2131232179;

    /**
     * The same interleaving repeats for every two-digit name in this run. y42 = 2131232180 sits
     * between y419 = 2131232179 and y420 = 2131232181.
     */
    @DimenRes public static final int y42 = 2131232180;

    @DimenRes public static final int y420 = 2131232181;

    @DimenRes public static final int y421 = 2131232182;

    @DimenRes public static final int y422 = 2131232183;

    @DimenRes public static final int y423 = 2131232184;

    @DimenRes public static final int y424 = 2131232185;

    @DimenRes public static final int y425 = 2131232186;

    @DimenRes public static final int y426 = 2131232187;

    @DimenRes public static final int y427 = 2131232188;

    @DimenRes public static final int y428 = 2131232189;

    @DimenRes public static final int y429 = 2131232190;

    @DimenRes public static final int y43 = 2131232191;

    @DimenRes public static final int y430 = 2131232192;

    @DimenRes public static final int y431 = 2131232193;

    @DimenRes public static final int y432 = 2131232194;

    @DimenRes public static final int y433 = 2131232195;

    @DimenRes public static final int y434 = 2131232196;

    @DimenRes public static final int y435 = 2131232197;

    @DimenRes public static final int y436 = 2131232198;

    @DimenRes public static final int y437 = 2131232199;

    @DimenRes public static final int y438 = 2131232200;

    @DimenRes public static final int y439 = 2131232201;

    @DimenRes public static final int y44 = 2131232202;

    @DimenRes public static final int y440 = 2131232203;

    @DimenRes public static final int y441 = 2131232204;

    @DimenRes public static final int y442 = 2131232205;

    @DimenRes public static final int y443 = 2131232206;

    @DimenRes public static final int y444 = 2131232207;

    @DimenRes public static final int y445 = 2131232208;

    @DimenRes public static final int y446 = 2131232209;

    @DimenRes public static final int y447 = 2131232210;

    @DimenRes public static final int y448 = 2131232211;

    @DimenRes public static final int y449 = 2131232212;

    @DimenRes public static final int y45 = 2131232213;

    @DimenRes public static final int y450 = 2131232214;

    @DimenRes public static final int y451 = 2131232215;

    @DimenRes public static final int y452 = 2131232216;

    @DimenRes public static final int y453 = 2131232217;

    @DimenRes public static final int y454 = 2131232218;

    @DimenRes public static final int y455 = 2131232219;

    @DimenRes public static final int y456 = 2131232220;

    @DimenRes public static final int y457 = 2131232221;

    @DimenRes public static final int y458 = 2131232222;

    @DimenRes public static final int y459 = 2131232223;

    @DimenRes public static final int y46 = 2131232224;

    @DimenRes public static final int y460 = 2131232225;

    @DimenRes public static final int y461 = 2131232226;

    @DimenRes public static final int y462 = 2131232227;

    @DimenRes public static final int y463 = 2131232228;

    @DimenRes public static final int y464 = 2131232229;

    @DimenRes public static final int y465 = 2131232230;

    @DimenRes public static final int y466 = 2131232231;

    @DimenRes public static final int y467 = 2131232232;

    @DimenRes public static final int y468 = 2131232233;

    @DimenRes public static final int y469 = 2131232234;

    @DimenRes public static final int y47 = 2131232235;

    @DimenRes public static final int y470 = 2131232236;

    @DimenRes public static final int y471 = 2131232237;

    @DimenRes public static final int y472 = 2131232238;

    @DimenRes public static final int y473 = 2131232239;

    @DimenRes public static final int y474 = 2131232240;

    @DimenRes public static final int y475 = 2131232241;

    @DimenRes public static final int y476 = 2131232242;

    @DimenRes public static final int y477 = 2131232243;

    @DimenRes public static final int y478 = 2131232244;

    @DimenRes public static final int y479 = 2131232245;

    @DimenRes public static final int y48 = 2131232246;

    @DimenRes public static final int y480 = 2131232247;

    @DimenRes public static final int y481 = 2131232248;

    @DimenRes public static final int y482 = 2131232249;

    @DimenRes public static final int y483 = 2131232250;

    @DimenRes public static final int y484 = 2131232251;

    @DimenRes public static final int y485 = 2131232252;

    @DimenRes public static final int y486 = 2131232253;

    @DimenRes public static final int y487 = 2131232254;

    @DimenRes public static final int y488 = 2131232255;

    @DimenRes public static final int y489 = 2131232256;

    @DimenRes public static final int y49 = 2131232257;

    @DimenRes public static final int y490 = 2131232258;

    @DimenRes public static final int y491 = 2131232259;

    @DimenRes public static final int y492 = 2131232260;

    @DimenRes public static final int y493 = 2131232261;

    @DimenRes public static final int y494 = 2131232262;

    @DimenRes public static final int y495 = 2131232263;

    /**
     * y18 = 2131231912 is the smallest value in the class, even though it is declared partway
     * through. Its name sorts first among the fields shown here.
     */
    @DimenRes public static final int y18 = 2131231912;

    @DimenRes public static final int y180 = 2131231913;

    @DimenRes public static final int y181 = 2131231914;

    @DimenRes public static final int y182 = 2131231915;

    @DimenRes public static final int y183 = 2131231916;

    @DimenRes public static final int y184 = 2131231917;

    @DimenRes public static final int y185 = 2131231918;

    @DimenRes public static final int y186 = 2131231919;

    @DimenRes public static final int y187 = 2131231920;

    @DimenRes public static final int y188 = 2131231921;

    @DimenRes public static final int y189 = 2131231922;

    /**
     * y19 comes after y189 and before y190, following the same name ordering as y41.
     */
    @DimenRes public static final int y19 = 2131231923;

    @DimenRes public static final int y190 = 2131231924;

    @DimenRes public static final int y191 = 2131231925;

    @DimenRes public static final int y192 = 2131231926;

    @DimenRes public static final int y193 = 2131231927;

    @DimenRes public static final int y194 = 2131231928;

    @DimenRes public static final int y195 = 2131231929;

    @DimenRes public static final int y196 = 2131231930;

    @DimenRes public static final int y197 = 2131231931;

    @DimenRes public static final int y198 = 2131231932;

    @DimenRes public static final int y199 = 2131231933;

    /**
     * y2 lands between y1_5 and y20. In the sequence y1_5 = 2131231934, y2 = 2131231935 and y20 =
     * 2131231936, a shorter name that is a prefix of a longer one sorts first.
     */
    @DimenRes public static final int y2 = 2131231935;

    @DimenRes public static final int y20 = 2131231936;

    @DimenRes public static final int y200 = 2131231937;

    @DimenRes public static final int y201 = 2131231938;

    @DimenRes public static final int y202 = 2131231939;

    @DimenRes public static final int y203 = 2131231940;

    @DimenRes public static final int y204 = 2131231941;

    @DimenRes public static final int y205 = 2131231942;

    @DimenRes public static final int y206 = 2131231943;

    @DimenRes public static final int y207 = 2131231944;

    @DimenRes public static final int y208 = 2131231945;

    @DimenRes public static final int y209 = 2131231946;

    @DimenRes public static final int y21 = 2131231947;

    @DimenRes public static final int y210 = 2131231948;

    @DimenRes public static final int y211 = 2131231949;

    @DimenRes public static final int y212 = 2131231950;

    @DimenRes public static final int y213 = 2131231951;

    @DimenRes public static final int y214 = 2131231952;

    @DimenRes public static final int y215 = 2131231953;

    @DimenRes public static final int y216 = 2131231954;

    @DimenRes public static final int y217 = 2131231955;

    @DimenRes public static final int y218 = 2131231956;

    @DimenRes public static final int y219 = 2131231957;

    @DimenRes public static final int y22 = 2131231958;

    @DimenRes public static final int y220 = 2131231959;

    @DimenRes public static final int y221 = 2131231960;

    @DimenRes public static final int y222 = 2131231961;

    @DimenRes public static final int y223 = 2131231962;

    @DimenRes public static final int y224 = 2131231963;

    @DimenRes public static final int y225 = 2131231964;

    @DimenRes public static final int y226 = 2131231965;

    @DimenRes public static final int y227 = 2131231966;

    @DimenRes public static final int y228 = 2131231967;

    @DimenRes public static final int y229 = 2131231968;

    @DimenRes public static final int y23 = 2131231969;

    @DimenRes public static final int y230 = 2131231970;

    @DimenRes public static final int y231 = 2131231971;

    @DimenRes public static final int y232 = 2131231972;

    @DimenRes public static final int y233 = 2131231973;

    @DimenRes public static final int y234 = 2131231974;

    @DimenRes public static final int y235 = 2131231975;

    @DimenRes public static final int y236 = 2131231976;

    @DimenRes public static final int y237 = 2131231977;

    @DimenRes public static final int y238 = 2131231978;

    @DimenRes public static final int y239 = 2131231979;

    @DimenRes public static final int y24 = 2131231980;

    @DimenRes public static final int y240 = 2131231981;

    @DimenRes public static final int y241 = 2131231982;

    @DimenRes public static final int y242 = 2131231983;

    @DimenRes public static final int y243 = 2131231984;

    @DimenRes public static final int y244 = 2131231985;

    @DimenRes public static final int y245 = 2131231986;

    @DimenRes public static final int y246 = 2131231987;

    @DimenRes public static final int y247 = 2131231988;

    @DimenRes public static final int y248 = 2131231989;

    @DimenRes public static final int y249 = 2131231990;

    @DimenRes public static final int y25 = 2131231991;

    @DimenRes public static final int y250 = 2131231992;

    @DimenRes public static final int y251 = 2131231993;

    @DimenRes public static final int y252 = 2131231994;

    @DimenRes public static final int y253 = 2131231995;

    @DimenRes public static final int y254 = 2131231996;

    @DimenRes public static final int y255 = 2131231997;

    @DimenRes public static final int y256 = 2131231998;

    @DimenRes public static final int y257 = 2131231999;

    @DimenRes public static final int y258 = 2131232000;

    @DimenRes public static final int y259 = 2131232001;

    @DimenRes public static final int y26 = 2131232002;

    @DimenRes public static final int y260 = 2131232003;

    @DimenRes public static final int y261 = 2131232004;

    @DimenRes public static final int y262 = 2131232005;

    @DimenRes public static final int y263 = 2131232006;

    @DimenRes public static final int y264 = 2131232007;

    @DimenRes public static final int y265 = 2131232008;

    @DimenRes public static final int y266 = 2131232009;

    @DimenRes public static final int y267 = 2131232010;

    @DimenRes public static final int y268 = 2131232011;

    @DimenRes public static final int y269 = 2131232012;

    @DimenRes public static final int y27 = 2131232013;

    @DimenRes public static final int y270 = 2131232014;

    @DimenRes public static final int y271 = 2131232015;

    @DimenRes public static final int y272 = 2131232016;

    @DimenRes public static final int y273 = 2131232017;

    @DimenRes public static final int y274 = 2131232018;

    @DimenRes public static final int y275 = 2131232019;

    @DimenRes public static final int y276 = 2131232020;

    @DimenRes public static final int y277 = 2131232021;

    @DimenRes public static final int y278 = 2131232022;

    @DimenRes public static final int y279 = 2131232023;

    @DimenRes public static final int y28 = 2131232024;

    @DimenRes public static final int y280 = 2131232025;

    @DimenRes public static final int y281 = 2131232026;

    @DimenRes public static final int y282 = 2131232027;

    @DimenRes public static final int y283 = 2131232028;

    @DimenRes public static final int y284 = 2131232029;

    @DimenRes public static final int y285 = 2131232030;

    @DimenRes public static final int y286 = 2131232031;

    @DimenRes public static final int y287 = 2131232032;

    @DimenRes public static final int y288 = 2131232033;

    @DimenRes public static final int y289 = 2131232034;

    @DimenRes public static final int y29 = 2131232035;

    @DimenRes public static final int y290 = 2131232036;

    @DimenRes public static final int y291 = 2131232037;

    @DimenRes public static final int y292 = 2131232038;

    @DimenRes public static final int y293 = 2131232039;

    @DimenRes public static final int y294 = 2131232040;

    @DimenRes public static final int y295 = 2131232041;

    @DimenRes public static final int y296 = 2131232042;

    @DimenRes public static final int y297 = 2131232043;

    @DimenRes public static final int y298 = 2131232044;

    @DimenRes public static final int y299 = 2131232045;

    /**
     * y3 = 2131232046 follows y299 = 2131232045 and precedes y30 = 2131232047. It sits in the same
     * relative place as y2 among its neighbours.
     */
    @DimenRes public static final int y3 = 2131232046;

    @DimenRes public static final int y30 = 2131232047;

    @DimenRes public static final int y300 = 2131232048;

    @DimenRes public static final int y301 = 2131232049;

    @DimenRes public static final int y302 = 2131232050;

    @DimenRes public static final int y303 = 2131232051;

    @DimenRes public static final int y304 = 2131232052;

    @DimenRes public static final int y305 = 2131232053;

    @DimenRes public static final int y306 = 2131232054;

    @DimenRes public static final int y307 = 2131232055;

    @DimenRes public static final int y308 = 2131232056;

    @DimenRes public static final int y309 = 2131232057;

    @DimenRes public static final int y31 = 2131232058;

    @DimenRes public static final int y310 = 2131232059;

    @DimenRes public static final int y311 = 2131232060;

    @DimenRes public static final int y312 = 2131232061;

    @DimenRes public static final int y313 = 2131232062;

    @DimenRes public static final int y314 = 2131232063;

    @DimenRes public static final int y315 = 2131232064;

    @DimenRes public static final int y316 = 2131232065;

    @DimenRes public static final int y317 = 2131232066;

    @DimenRes public static final int y318 = 2131232067;

    @DimenRes public static final int y319 = 2131232068;

    @DimenRes public static final int y32 = 2131232069;

    @DimenRes public static final int y320 = 2131232070;

    @DimenRes public static final int y321 = 2131232071;

    @DimenRes public static final int y322 = 2131232072;

    @DimenRes public static final int y323 = 2131232073;

    @DimenRes public static final int y324 = 2131232074;

    @DimenRes public static final int y325 = 2131232075;

    @DimenRes public static final int y326 = 2131232076;

    @DimenRes public static final int y327 = 2131232077;

    @DimenRes public static final int y328 = 2131232078;

    @DimenRes public static final int y329 = 2131232079;

    @DimenRes public static final int y33 = 2131232080;

    @DimenRes public static final int y330 = 2131232081;

    @DimenRes public static final int y331 = 2131232082;

    @DimenRes public static final int y332 = 2131232083;

    @DimenRes public static final int y333 = 2131232084;

    @DimenRes public static final int y334 = 2131232085;

    @DimenRes public static final int y335 = 2131232086;

    @DimenRes public static final int y336 = 2131232087;

    @DimenRes public static final int y337 = 2131232088;

    @DimenRes public static final int y338 = 2131232089;

    @DimenRes public static final int y339 = 2131232090;

    @DimenRes public static final int y34 = 2131232091;

    @DimenRes public static final int y340 = 2131232092;

    @DimenRes public static final int y341 = 2131232093;

    @DimenRes public static final int y342 = 2131232094;

    @DimenRes public static final int y343 = 2131232095;

    @DimenRes public static final int y344 = 2131232096;

    @DimenRes public static final int y345 = 2131232097;

    @DimenRes public static final int y346 = 2131232098;

    @DimenRes public static final int y347 = 2131232099;

    @DimenRes public static final int y348 = 2131232100;

    @DimenRes public static final int y349 = 2131232101;

    @DimenRes public static final int y35 = 2131232102;

    @DimenRes public static final int y350 = 2131232103;

    @DimenRes public static final int y351 = 2131232104;

    @DimenRes public static final int y352 = 2131232105;

    @DimenRes public static final int y353 = 2131232106;

    @DimenRes public static final int y354 = 2131232107;

    @DimenRes public static final int y355 = 2131232108;

    @DimenRes public static final int y356 = 2131232109;

    @DimenRes public static final int y357 = 2131232110;

    @DimenRes public static final int y358 = 2131232111;

    @DimenRes public static final int y359 = 2131232112;

    @DimenRes public static final int y36 = 2131232113;

    @DimenRes public static final int y360 = 2131232114;

    @DimenRes public static final int y361 = 2131232115;

    @DimenRes public static final int y362 = 2131232116;

    @DimenRes public static final int y363 = 2131232117;

    @DimenRes public static final int y364 = 2131232118;

    @DimenRes public static final int y365 = 2131232119;

    @DimenRes public static final int y366 = 2131232120;

    @DimenRes public static final int y367 = 2131232121;

    @DimenRes public static final int y368 = 2131232122;

    @DimenRes public static final int y369 = 2131232123;

    @DimenRes public static final int y37 = 2131232124;

    @DimenRes public static final int y370 = 2131232125;

    @DimenRes public static final int y371 = 2131232126;

    @DimenRes public static final int y372 = 2131232127;

    @DimenRes public static final int y373 = 2131232128;

    @DimenRes public static final int y374 = 2131232129;

    @DimenRes public static final int y375 = 2131232130;

    @DimenRes public static final int y376 = 2131232131;

    @DimenRes public static final int y377 = 2131232132;

    @DimenRes public static final int y378 = 2131232133;

    @DimenRes public static final int y379 = 2131232134;

    @DimenRes public static final int y38 = 2131232135;

    @DimenRes public static final int y380 = 2131232136;

    @DimenRes public static final int y381 = 2131232137;

    @DimenRes public static final int y382 = 2131232138;

    @DimenRes public static final int y383 = 2131232139;

    @DimenRes public static final int y384 = 2131232140;

    @DimenRes public static final int y385 = 2131232141;

    @DimenRes public static final int y386 = 2131232142;

    @DimenRes public static final int y387 = 2131232143;

    @DimenRes public static final int y388 = 2131232144;

    @DimenRes public static final int y389 = 2131232145;

    @DimenRes public static final int y39 = 2131232146;

    @DimenRes public static final int y390 = 2131232147;

    @DimenRes public static final int y391 = 2131232148;

    @DimenRes public static final int y392 = 2131232149;

    @DimenRes public static final int y393 = 2131232150;

    @DimenRes public static final int y394 = 2131232151;

    @DimenRes public static final int y395 = 2131232152;

    @DimenRes public static final int y396 = 2131232153;

    @DimenRes public static final int y397 = 2131232154;

    @DimenRes public static final int y398 = 2131232155;

    /**
     * y4 is declared last but takes the value between y399 and y40. Moving a declaration does not
     * change its value. Renaming or adding a field shifts the values of every name that sorts
     * after it, and those classes must then be recompiled.
     */
    @DimenRes public static final int y4 = 2131232157;
  }
}
