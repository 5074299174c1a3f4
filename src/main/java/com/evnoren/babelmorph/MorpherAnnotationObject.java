/*
 * Groups a list of MorphObj entries, each tying a lemma to its part of speech, its Inflection
 * records and a set of grammeme enum constants. The list passed in is stored and returned as is,
 * without copying.
 */
package com.evnoren.babelmorph;

import com.evnoren.util.POS;
import com.evnoren.util.UniversalPOS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MorpherAnnotationObject {
    List<MorphObj> lemmas;

    public MorpherAnnotationObject(List<MorphObj> lemmas) {
        this.lemmas = lemmas;
    }

    public List<MorphObj> getLemmas() {
        return lemmas;
    }

    public static class MorphObj {
        private String lemma;
        private List<Inflection> inflections;
        private POS pos;

        /**
         * Starts empty; setOriginCategories replaces the whole set rather than adding to it.
         */
        private Set<Enum<? extends Grammeme>> originCommon;


        /**
         * With no POS given, it defaults to UniversalPOS.X and starts with an empty, mutable
         * inflection list.
         */
        public MorphObj(String lemma) {this(lemma, UniversalPOS.X, new ArrayList<>());}
        public MorphObj(String lemma, POS pos) {
            this(lemma, pos, new ArrayList<>());
        }
        public MorphObj(String lemma, POS pos, List<Inflection> inflections) {
            this.lemma = lemma;
            this.pos = pos;
            this.inflections = inflections;
            this.originCommon = new HashSet<>();
        }

        public String getLemma() {return lemma;}
        public List<Inflection> getInflections() {
            return inflections;
        }
        public POS getPos() {return pos;}

        public void setOriginCategories(Set<Enum<? extends Grammeme>> originCommon){this.originCommon = originCommon;}
        public Set<Enum<? extends Grammeme>> getOriginCommonCategories(){return this.originCommon;}
    }
}
