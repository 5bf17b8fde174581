package com.ralvadex.libinteraction_qa;
import android.support.annotation.DimenRes;

/**
 * Resource-constant holder; the nested dimen class declares the dimension resource identifiers.
 */
public final class R2 {

    /**
     * Each field is a static final int with a constant initializer, so it is a compile-time
     * constant. That lets it appear where Java demands one, such as annotation arguments and
     * switch case labels. It also means every use is copied into the calling class at compile
     * time. If a value here changes, every class that reads it must be recompiled, or that class
     * keeps the old number.
     */
    public static final class dimen {
        @DimenRes
        public static final int y389 = 0x7f080591;
        /**
         * Entries are sorted by name as text, not by the number in the name. That is why y39 sits
         * between y389 and y390. Across the whole class each value is exactly one more than the
         * entry above it. For example, y389 is 0x7f080591 and y39 is 0x7f080592. Inserting or
         * reordering a name without renumbering would break that one-step sequence.
         */
        @DimenRes
        public static final int y39 = 0x7f080592;
        @DimenRes
        public static final int y390 = 0x7f080593;
        @DimenRes
        public static final int y391 = 0x7f080594;
        @DimenRes
        public static final int y392 = 0x7f080595;
        @DimenRes
        public static final int y393 = 0x7f080596;
        @DimenRes
        public static final int y394 = 0x7f080597;
        @DimenRes
        public static final int y395 = 0x7f080598;
        @DimenRes
        public static final int y396 = 0x7f080599;
        @DimenRes
        public static final int y397 = 0x7f08059a;
        @DimenRes
        public static final int y398 = 0x7f08059b;
        @DimenRes
        public static final int y399 = 0x7f08059c;
        /**
         * Under text ordering, "y4" sorts after "y399" and before "y40", so it lands here and
         * takes 0x7f08059d. That is one more than y399 at 0x7f08059c. Do not move it next to a
         * numerically close name such as y3 or y5; its position has to match its value.
         */
        @DimenRes
        public static final int y4 = 0x7f08059d;
        /**
         * Two-digit names like y40 interleave with three-digit names sharing the same prefix. y40
         * comes right after y4 and right before y400, and its value is the next one up from y4.
         */
        @DimenRes
        public static final int y40 = 0x7f08059e;
        @DimenRes
        public static final int y400 = 0x7f08059f;
        @DimenRes
        public static final int y401 = 0x7f0805a0;
        @DimenRes
        public static final int y402 = 0x7f0805a1;
        @DimenRes
        public static final int y403 = 0x7f0805a2;
        @DimenRes
        public static final int y404 = 0x7f0805a3;
        @DimenRes
        public static final int y405 = 0x7f0805a4;
        @DimenRes
        public static final int y406 = 0x7f0805a5;
        @DimenRes
        public static final int y407 = 0x7f0805a6;
        @DimenRes
        public static final int y408 = 0x7f0805a7;
        @DimenRes
        public static final int y409 = 0x7f0805a8;
        @DimenRes
        public static final int y41 = 0x7f0805a9;
        @DimenRes
        public static final int y410 = 0x7f0805aa;
        @DimenRes
        public static final int y411 = 0x7f0805ab;
        @DimenRes
        public static final int y412 = 0x7f0805ac;
        @DimenRes
        public static final int y413 = 0x7f0805ad;
        @DimenRes
        public static final int y414 = 0x7f0805ae;
        @DimenRes
        public static final int y415 = 0x7f0805af;
        @DimenRes
        public static final int y416 = 0x7f0805b0;
        @DimenRes
        public static final int y417 = 0x7f0805b1;
        @DimenRes
        public static final int y418 = 0x7f0805b2;
        @DimenRes
        public static final int y419 = 0x7f0805b3;
        @DimenRes
        public static final int y42 = 0x7f0805b4;
        @DimenRes
        public static final int y420 = 0x7f0805b5;
        @DimenRes
        public static final int y421 = 0x7f0805b6;
        @DimenRes
        public static final int y422 = 0x7f0805b7;
        @DimenRes
        public static final int y423 = 0x7f0805b8;
        @DimenRes
        public static final int y424 = 0x7f0805b9;
        @DimenRes
        public static final int y425 = 0x7f0805ba;
        @DimenRes
        public static final int y426 = 0x7f0805bb;
        @DimenRes
        public static final int y427 = 0x7f0805bc;
        @DimenRes
        public static final int y428 = 0x7f0805bd;
        @DimenRes
        public static final int y429 = 0x7f0805be;
        @DimenRes
        public static final int y43 = 0x7f0805bf;
        @DimenRes
        public static final int y430 = 0x7f0805c0;
        @DimenRes
        public static final int y431 = 0x7f0805c1;
        @DimenRes
        public static final int y432 = 0x7f0805c2;
        @DimenRes
        public static final int y433 = 0x7f0805c3;
        @DimenRes
        public static final int y434 = 0x7f0805c4;
        @DimenRes
        public static final int y435 = 0x7f0805c5;
        @DimenRes
        public static final int y436 = 0x7f0805c6;
        @DimenRes
        public static final int y437 = 0x7f0805c7;
        @DimenRes
        public static final int y438 = 0x7f0805c8;
        @DimenRes
        public static final int y439 = 0x7f0805c9;
        @DimenRes
        public static final int y44 = 0x7f0805ca;
        @DimenRes
        public static final int y440 = 0x7f0805cb;
        @DimenRes
        public static final int y441 = 0x7f0805cc;
        @DimenRes
        public static final int y442 = 0x7f0805cd;
        @DimenRes
        public static final int y443 = 0x7f0805ce;
        @DimenRes
        public static final int y444 = 0x7f0805cf;
        @DimenRes
        public static final int y445 = 0x7f0805d0;
        @DimenRes
        public static final int y446 = 0x7f0805d1;
        @DimenRes
        public static final int y447 = 0x7f0805d2;
        @DimenRes
        public static final int y448 = 0x7f0805d3;
        @DimenRes
        public static final int y449 = 0x7f0805d4;
        @DimenRes
        public static final int y45 = 0x7f0805d5;
        @DimenRes
        public static final int y450 = 0x7f0805d6;
        @DimenRes
        public static final int y451 = 0x7f0805d7;
        @DimenRes
        public static final int y452 = 0x7f0805d8;
        @DimenRes
        public static final int y453 = 0x7f0805d9;
        @DimenRes
        public static final int y454 = 0x7f0805da;
        @DimenRes
        public static final int y455 = 0x7f0805db;
        @DimenRes
        public static final int y456 = 0x7f0805dc;
        @DimenRes
        public static final int y457 = 0x7f0805dd;
        @DimenRes
        public static final int y458 = 0x7f0805de;
        @DimenRes
        public static final int y459 = 0x7f0805df;
        @DimenRes
        public static final int y46 = 0x7f0805e0;
        @DimenRes
        public static final int y460 = 0x7f0805e1;
        @DimenRes
        public static final int y461 = 0x7f0805e2;
        @DimenRes
        public static final int y462 = 0x7f0805e3;
        @DimenRes
        public static final int y463 = 0x7f0805e4;
        @DimenRes
        public static final int y464 = 0x7f0805e5;
        @DimenRes
        public static final int y465 = 0x7f0805e6;
        @DimenRes
        public static final int y466 = 0x7f0805e7;
        @DimenRes
        public static final int y467 = 0x7f0805e8;
        @DimenRes
        public static final int y468 = 0x7f0805e9;
        @DimenRes
        public static final int y469 = 0x7f0805ea;
        @DimenRes
        public static final int y47 = 0x7f0805eb;
        @DimenRes
        public static final int y470 = 0x7f0805ec;
        @DimenRes
        public static final int y471 = 0x7f0805ed;
        @DimenRes
        public static final int y472 = 0x7f0805ee;
        @DimenRes
        public static final int y473 = 0x7f0805ef;
        @DimenRes
        public static final int y474 = 0x7f0805f0;
        @DimenRes
        public static final int y475 = 0x7f0805f1;
        @DimenRes
        public static final int y476 = 0x7f0805f2;
        @DimenRes
        public static final int y477 = 0x7f0805f3;
        @DimenRes
        public static final int y478 = 0x7f0805f4;
        @DimenRes
        public static final int y479 = 0x7f0805f5;
        @DimenRes
        public static final int y48 = 0x7f0805f6;
        @DimenRes
        public static final int y480 = 0x7f0805f7;
        @DimenRes
        public static final int y481 = 0x7f0805f8;
        @DimenRes
        public static final int y482 = 0x7f0805f9;
        @DimenRes
        public static final int y483 = 0x7f0805fa;
        @DimenRes
        public static final int y484 = 0x7f0805fb;
        @DimenRes
        public static final int y485 = 0x7f0805fc;
        @DimenRes
        public static final int y486 = 0x7f0805fd;
        @DimenRes
        public static final int y487 = 0x7f0805fe;
        @DimenRes
        public static final int y488 = 0x7f0805ff;
        @DimenRes
        public static final int y489 = 0x7f080600;
        @DimenRes
        public static final int y49 = 0x7f080601;
        @DimenRes
        public static final int y490 = 0x7f080602;
        @DimenRes
        public static final int y491 = 0x7f080603;
        @DimenRes
        public static final int y492 = 0x7f080604;
        @DimenRes
        public static final int y493 = 0x7f080605;
        @DimenRes
        public static final int y494 = 0x7f080606;
        @DimenRes
        public static final int y495 = 0x7f080607;
        @DimenRes
        public static final int y496 = 0x7f080608;
        @DimenRes
        public static final int y497 = 0x7f080609;
        @DimenRes
        public static final int y498 = 0x7f08060a;
        @DimenRes
        public static final int y499 = 0x7f08060b;
        /**
         * Same text-ordering rule: y5 follows y499 (0x7f08060b) and precedes y50, so its value is
         * 0x7f08060c. Its number in the name tells nothing about its place in the sequence.
         */
        @DimenRes
        public static final int y5 = 0x7f08060c;
        @DimenRes
        public static final int y50 = 0x7f08060d;
        @DimenRes
        public static final int y500 = 0x7f08060e;
        @DimenRes
        public static final int y501 = 0x7f08060f;
        @DimenRes
        public static final int y502 = 0x7f080610;
        @DimenRes
        public static final int y503 = 0x7f080611;
        @DimenRes
        public static final int y504 = 0x7f080612;
        @DimenRes
        public static final int y505 = 0x7f080613;
        @DimenRes
        public static final int y506 = 0x7f080614;
        @DimenRes
        public static final int y507 = 0x7f080615;
        @DimenRes
        public static final int y508 = 0x7f080616;
        @DimenRes
        public static final int y509 = 0x7f080617;
        @DimenRes
        public static final int y51 = 0x7f080618;
        @DimenRes
        public static final int y510 = 0x7f080619;
        @DimenRes
        public static final int y511 = 0x7f08061a;
        @DimenRes
        public static final int y512 = 0x7f08061b;
        @DimenRes
        public static final int y513 = 0x7f08061c;
        @DimenRes
        public static final int y514 = 0x7f08061d;
        @DimenRes
        public static final int y515 = 0x7f08061e;
        @DimenRes
        public static final int y516 = 0x7f08061f;
        @DimenRes
        public static final int y517 = 0x7f080620;
        @DimenRes
        public static final int y518 = 0x7f080621;
        @DimenRes
        public static final int y519 = 0x7f080622;
        @DimenRes
        public static final int y52 = 0x7f080623;
        @DimenRes
        public static final int y520 = 0x7f080624;
        @DimenRes
        public static final int y521 = 0x7f080625;
        @DimenRes
        public static final int y522 = 0x7f080626;
        @DimenRes
        public static final int y523 = 0x7f080627;
        @DimenRes
        public static final int y524 = 0x7f080628;
        @DimenRes
        public static final int y525 = 0x7f080629;
        @DimenRes
        public static final int y526 = 0x7f08062a;
        @DimenRes
        public static final int y527 = 0x7f08062b;
        @DimenRes
        public static final int y528 = 0x7f08062c;
        @DimenRes
        public static final int y529 = 0x7f08062d;
        @DimenRes
        public static final int y53 = 0x7f08062e;
        @DimenRes
        public static final int y530 = 0x7f08062f;
        @DimenRes
        public static final int y531 = 0x7f080630;
        @DimenRes
        public static final int y532 = 0x7f080631;
        @DimenRes
        public static final int y533 = 0x7f080632;
        @DimenRes
        public static final int y534 = 0x7f080633;
        @DimenRes
        public static final int y535 = 0x7f080634;
        @DimenRes
        public static final int y536 = 0x7f080635;
        @DimenRes
        public static final int y537 = 0x7f080636;
        @DimenRes
        public static final int y538 = 0x7f080637;
        @DimenRes
        public static final int y539 = 0x7f080638;
        @DimenRes
        public static final int y54 = 0x7f080639;
        @DimenRes
        public static final int y540 = 0x7f08063a;
        @DimenRes
        public static final int y541 = 0x7f08063b;
        @DimenRes
        public static final int y542 = 0x7f08063c;
        @DimenRes
        public static final int y543 = 0x7f08063d;
        @DimenRes
        public static final int y544 = 0x7f08063e;
        @DimenRes
        public static final int y545 = 0x7f08063f;
        @DimenRes
        public static final int y546 = 0x7f080640;
        @DimenRes
        public static final int y547 = 0x7f080641;
        @DimenRes
        public static final int y548 = 0x7f080642;
        @DimenRes
        public static final int y549 = 0x7f080643;
        @DimenRes
        public static final int y55 = 0x7f080644;
        @DimenRes
        public static final int y550 = 0x7f080645;
        @DimenRes
        public static final int y551 = 0x7f080646;
        @DimenRes
        public static final int y552 = 0x7f080647;
        @DimenRes
        public static final int y553 = 0x7f080648;
        @DimenRes
        public static final int y554 = 0x7f080649;
        @DimenRes
        public static final int y555 = 0x7f08064a;
        @DimenRes
        public static final int y556 = 0x7f08064b;
        @DimenRes
        public static final int y557 = 0x7f08064c;
        @DimenRes
        public static final int y558 = 0x7f08064d;
        @DimenRes
        public static final int y559 = 0x7f08064e;
        @DimenRes
        public static final int y56 = 0x7f08064f;
        @DimenRes
        public static final int y560 = 0x7f080650;
        @DimenRes
        public static final int y561 = 0x7f080651;
        @DimenRes
        public static final int y562 = 0x7f080652;
        @DimenRes
        public static final int y563 = 0x7f080653;
        @DimenRes
        public static final int y564 = 0x7f080654;
        @DimenRes
        public static final int y565 = 0x7f080655;
        @DimenRes
        public static final int y566 = 0x7f080656;
        @DimenRes
        public static final int y567 = 0x7f080657;
        @DimenRes
        public static final int y568 = 0x7f080658;
        @DimenRes
        public static final int y569 = 0x7f080659;
        @DimenRes
        public static final int y57 = 0x7f08065a;
        @DimenRes
        public static final int y570 = 0x7f08065b;
        @DimenRes
        public static final int y571 = 0x7f08065c;
        @DimenRes
        public static final int y572 = 0x7f08065d;
        @DimenRes
        public static final int y573 = 0x7f08065e;
        @DimenRes
        public static final int y574 = 0x7f08065f;
        @DimenRes
        public static final int y575 = 0x7f080660;
        @DimenRes
        public static final int y576 = 0x7f080661;
        @DimenRes
        public static final int y577 = 0x7f080662;
        @DimenRes
        public static final int y578 = 0x7f080663;
        @DimenRes
        public static final int y579 = 0x7f080664;
        @DimenRes
        public static final int y58 = 0x7f080665;
        @DimenRes
        public static final int y580 = 0x7f080666;
        @DimenRes
        public static final int y581 = 0x7f080667;
        @DimenRes
        public static final int y582 = 0x7f080668;
        @DimenRes
        public static final int y583 = 0x7f080669;
        @DimenRes
        public static final int y584 = 0x7f08066a;
        @DimenRes
        public static final int y585 = 0x7f08066b;
        @DimenRes
        public static final int y586 = 0x7f08066c;
        @DimenRes
        public static final int y587 = 0x7f08066d;
        @DimenRes
        public static final int y588 = 0x7f08066e;
        @DimenRes
        public static final int y589 = 0x7f08066f;
        @DimenRes
        public static final int y59 = 0x7f080670;
        @DimenRes
        public static final int y590 = 0x7f080671;
        @DimenRes
        public static final int y591 = 0x7f080672;
        @DimenRes
        public static final int y592 = 0x7f080673;
        @DimenRes
        public static final int y593 = 0x7f080674;
        @DimenRes
        public static final int y594 = 0x7f080675;
        @DimenRes
        public static final int y595 = 0x7f080676;
        @DimenRes
        public static final int y596 = 0x7f080677;
        @DimenRes
        public static final int y597 = 0x7f080678;
        @DimenRes
        public static final int y598 = 0x7f080679;
        @DimenRes
        public static final int y599 = 0x7f08067a;
        /**
         * y6 follows y599 (0x7f08067a) and so holds 0x7f08067b, with y60 immediately after it. A
         * lookup that assumes the numeric suffix orders the values would go wrong at every such
         * single-digit or two-digit name.
         */
        @DimenRes
        public static final int y6 = 0x7f08067b;
        @DimenRes
        public static final int y60 = 0x7f08067c;
        @DimenRes
        public static final int y600 = 0x7f08067d;
        @DimenRes
        public static final int y601 = 0x7f08067e;
        @DimenRes
        public static final int y602 = 0x7f08067f;
        @DimenRes
        public static final int y603 = 0x7f080680;
        @DimenRes
        public static final int y604 = 0x7f080681;
        @DimenRes
        public static final int y605 = 0x7f080682;
        @DimenRes
        public static final int y606 = 0x7f080683;
        @DimenRes
        public static final int y607 = 0x7f080684;
        @DimenRes
        public static final int y608 = 0x7f080685;
        @DimenRes
        public static final int y609 = 0x7f080686;
        @DimenRes
        public static final int y61 = 0x7f080687;
        @DimenRes
        public static final int y610 = 0x7f080688;
        @DimenRes
        public static final int y611 = 0x7f080689;
        @DimenRes
        public static final int y612 = 0x7f08068a;
        @DimenRes
        public static final int y613 = 0x7f08068b;
        @DimenRes
        public static final int y614 = 0x7f08068c;
        @DimenRes
        public static final int y615 = 0x7f08068d;
        @DimenRes
        public static final int y616 = 0x7f08068e;
        @DimenRes
        public static final int y617 = 0x7f08068f;
        @DimenRes
        public static final int y618 = 0x7f080690;
        @DimenRes
        public static final int y619 = 0x7f080691;
        @DimenRes
        public static final int y62 = 0x7f080692;
        @DimenRes
        public static final int y620 = 0x7f080693;
        @DimenRes
        public static final int y621 = 0x7f080694;
        @DimenRes
        public static final int y622 = 0x7f080695;
        @DimenRes
        public static final int y623 = 0x7f080696;
        @DimenRes
        public static final int y624 = 0x7f080697;
        @DimenRes
        public static final int y625 = 0x7f080698;
        @DimenRes
        public static final int y626 = 0x7f080699;
        @DimenRes
        public static final int y627 = 0x7f08069a;
        @DimenRes
        public static final int y628 = 0x7f08069b;
        @DimenRes
        public static final int y629 = 0x7f08069c;
        @DimenRes
        public static final int y63 = 0x7f08069d;
        @DimenRes
        public static final int y630 = 0x7f08069e;
        @DimenRes
        public static final int y631 = 0x7f08069f;
        @DimenRes
        public static final int y632 = 0x7f0806a0;
        @DimenRes
        public static final int y633 = 0x7f0806a1;
        @DimenRes
        public static final int y634 = 0x7f0806a2;
        @DimenRes
        public static final int y635 = 0x7f0806a3;
        @DimenRes
        public static final int y636 = 0x7f0806a4;
        @DimenRes
        public static final int y637 = 0x7f0806a5;
        @DimenRes
        public static final int y638 = 0x7f0806a6;
        @DimenRes
        public static final int y639 = 0x7f0806a7;
        @DimenRes
        public static final int y64 = 0x7f0806a8;
        @DimenRes
        public static final int y640 = 0x7f0806a9;
        @DimenRes
        public static final int y641 = 0x7f0806aa;
        @DimenRes
        public static final int y642 = 0x7f0806ab;
        @DimenRes
        public static final int y643 = 0x7f0806ac;
        @DimenRes
        public static final int y644 = 0x7f0806ad;
        @DimenRes
        public static final int y645 = 0x7f0806ae;
        @DimenRes
        public static final int y646 = 0x7f0806af;
        @DimenRes
        public static final int y647 = 0x7f0806b0;
        @DimenRes
        public static final int y648 = 0x7f0806b1;
        @DimenRes
        public static final int y649 = 0x7f0806b2;
        @DimenRes
        public static final int y65 = 0x7f0806b3;
        @DimenRes
        public static final int y650 = 0x7f0806b4;
        @DimenRes
        public static final int y651 = 0x7f0806b5;
        @DimenRes
        public static final int y652 = 0x7f0806b6;
        @DimenRes
        public static final int y653 = 0x7f0806b7;
        @DimenRes
        public static final int y654 = 0x7f0806b8;
        @DimenRes
        public static final int y655 = 0x7f0806b9;
        @DimenRes
        public static final int y656 = 0x7f0806ba;
        @DimenRes
        public static final int y657 = 0x7f0806bb;
        @DimenRes
        public static final int y658 = 0x7f0806bc;
        @DimenRes
        public static final int y659 = 0x7f0806bd;
        @DimenRes
        public static final int y66 = 0x7f0806be;
        @DimenRes
        public static final int y660 = 0x7f0806bf;
        @DimenRes
        public static final int y661 = 0x7f0806c0;
        @DimenRes
        public static final int y662 = 0x7f0806c1;
        @DimenRes
        public static final int y663 = 0x7f0806c2;
        @DimenRes
        public static final int y664 = 0x7f0806c3;
        @DimenRes
        public static final int y665 = 0x7f0806c4;
        @DimenRes
        public static final int y666 = 0x7f0806c5;
        @DimenRes
        public static final int y667 = 0x7f0806c6;
        @DimenRes
        public static final int y668 = 0x7f0806c7;
        @DimenRes
        public static final int y669 = 0x7f0806c8;
        @DimenRes
        public static final int y67 = 0x7f0806c9;
        @DimenRes
        public static final int y670 = 0x7f0806ca;
        @DimenRes
        public static final int y671 = 0x7f0806cb;
        @DimenRes
        public static final int y672 = 0x7f0806cc;
        @DimenRes
        public static final int y673 = 0x7f0806cd;
        @DimenRes
        public static final int y674 = 0x7f0806ce;
        @DimenRes
        public static final int y675 = 0x7f0806cf;
        @DimenRes
        public static final int y676 = 0x7f0806d0;
        @DimenRes
        public static final int y677 = 0x7f0806d1;
        @DimenRes
        public static final int y678 = 0x7f0806d2;
        @DimenRes
        public static final int y679 = 0x7f0806d3;
        @DimenRes
        public static final int y68 = 0x7f0806d4;
        @DimenRes
        public static final int y680 = 0x7f0806d5;
        @DimenRes
        public static final int y681 = 0x7f0806d6;
        @DimenRes
        public static final int y682 = 0x7f0806d7;
        @DimenRes
        public static final int y683 = 0x7f0806d8;
        @DimenRes
        public static final int y684 = 0x7f0806d9;
        @DimenRes
        public static final int y685 = 0x7f0806da;
        @DimenRes
        public static final int y686 = 0x7f0806db;
        @DimenRes
        public static final int y687 = 0x7f0806dc;
        @DimenRes
        public static final int y688 = 0x7f0806dd;
        @DimenRes
        public static final int y689 = 0x7f0806de;
        @DimenRes
        public static final int y69 = 0x7f0806df;
        @DimenRes
        public static final int y690 = 0x7f0806e0;
        @DimenRes
        public static final int y691 = 0x7f0806e1;
        @DimenRes
        public static final int y692 = 0x7f0806e2;
        /**
         * This is the last entry shown. It closes a run of 339 constants from y389 (0x7f080591) to
         * y693 (0x7f0806e3), a span of 0x152, or 338 steps of one. No two constants share a value.
         * When adding an entry, give it an identifier that is not already used here, because two
         * fields with the same value would point at the same resource.
         */
        @DimenRes
        public static final int y693 = 0x7f0806e3;
    }
}
