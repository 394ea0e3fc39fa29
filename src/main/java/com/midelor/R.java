package com.midelor;

public final class R {
    public static final class anim extends com.calvofen.launcher.R.anim {
    }

    public static final class animator extends com.calvofen.launcher.R.animator {
    }

    public static final class array extends com.calvofen.launcher.R.array {
    }

    public static final class attr extends com.calvofen.launcher.R.attr {
    }

    public static final class bool extends com.calvofen.launcher.R.bool {
    }

    public static final class color extends com.calvofen.launcher.R.color {
    }

    public static final class dimen extends com.calvofen.launcher.R.dimen {
    }

    public static final class drawable extends com.calvofen.launcher.R.drawable {
    }

    public static final class font {
    }

    public static final class id extends com.calvofen.launcher.R.id {
    }

    public static final class integer extends com.calvofen.launcher.R.integer {
    }

    public static final class interpolator extends com.calvofen.launcher.R.interpolator {
    }

    public static final class layout extends com.calvofen.launcher.R.layout {
    }

    public static final class menu extends com.calvofen.launcher.R.menu {
    }

    public static final class plurals extends com.calvofen.launcher.R.plurals {
    }

    public static final class raw extends com.calvofen.launcher.R.raw {
    }

    public static final class string extends com.calvofen.launcher.R.string {
    }

    public static final class style extends com.calvofen.launcher.R.style {
    }

    public static final class styleable extends com.calvofen.launcher.R.styleable {
        public static final int[] attrGroupFifth = {2130970260};

        public static final int[] attrGroupFirst = {2130968845, 2130968846, 2130969570, 2130969571, 2130970242, 2130970243, 2130970244, 2130970245};

        public static final int[] attrGroupFourth = {2130968792, 2130968793, 2130969255, 2130969574, 2130970249};

        public static final int[] attrGroupSecond = {2130969592, 2130969729, 2130969914};

        public static final int[] attrGroupSixth = {2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692};

        public static final int[] attrGroupThird = {2130969000, 2130969013, 2130969276, 2130969281, 2130969381};

        public static final int[] spinnerAttrs = {16842868, 16843125, 16843126, 16843362};
    }

    public static final class xml extends com.calvofen.launcher.R.xml {
    }
}
