/*
 * Holds one inflection of a lemma: a category, a set of surface forms, the lemma and its part of
 * speech, plus a rule number and an exception flag that start as 0 and false and are set
 * afterwards. Equality and hashing use category, forms, exception flag, lemma and pos but not
 * ruleNumber. Two records that differ only in rule number are therefore equal. Because the forms
 * set is part of the hash, changing it after the record is put in a hash-based collection changes
 * its hash code.
 */
package com.evnoren.babelmorph;

import com.evnoren.util.POS;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Inflection implements Serializable {

	private static final long serialVersionUID = 4877729912552259060L;
	private InflectionCategory inflectionCategory;
	private Set<String> inflectionForms;
	private POS pos;
	private String lemma;
	private int ruleNumber;
	private boolean isException;

	/**
	 * The given set is stored by reference, so later changes to it also change this record's
	 * forms.
	 */
	public Inflection(InflectionCategory inflectionCategory, Set<String> inflectionForms, String lemma, POS pos) {
		this.inflectionCategory = inflectionCategory;
		this.inflectionForms = inflectionForms;
		this.lemma = lemma;
		this.pos = pos;
		this.ruleNumber = 0;
		this.isException = false;
	}

	/**
	 * Wraps the single form in a fresh HashSet, so forms can still be added later through
	 * getInflectionForms().
	 */
	public Inflection(InflectionCategory inflectionCategory, String inflectionForm, String lemma, POS pos) {
		this(inflectionCategory, new HashSet<String>(), lemma, pos);
		this.inflectionForms.add(inflectionForm);
	}

	public POS getPos() {
		return pos;
	}

	public String getLemma() {
		return lemma;
	}

	public InflectionCategory getInflectionCategory() {
		return inflectionCategory;
	}

	public Set<String> getInflectionForms() {
		return inflectionForms;
	}

	public int getRuleNumber() {
		return ruleNumber;
	}

	public boolean isException() {
		return isException;
	}

	public void setInflectionForms(Set<String> inflectionForms) {
		this.inflectionForms = inflectionForms;
	}

	public void setException() {
		isException = true;
	}

	public void setRuleNumber(int ruleNumber) {
		this.ruleNumber = ruleNumber;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((inflectionCategory == null) ? 0 : inflectionCategory.hashCode());
		result = prime * result + ((inflectionForms == null) ? 0 : inflectionForms.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (isException ? 1231 : 1237);
		result = prime * result + ((lemma == null) ? 0 : lemma.hashCode());
		result = prime * result + ((pos == null) ? 0 : pos.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Inflection))
			return false;
		Inflection other = (Inflection) obj;
		if (inflectionCategory == null) {
			if (other.inflectionCategory != null)
				return false;
		} else if (!inflectionCategory.equals(other.inflectionCategory))
			return false;
		if (inflectionForms == null) {
			if (other.inflectionForms != null)
				return false;
		} else if (!inflectionForms.equals(other.inflectionForms))
			return false;
		if (isException != other.isException)
			return false;
		if (lemma == null) {
			if (other.lemma != null)
				return false;
		} else if (!lemma.equals(other.lemma))
			return false;
		// pos is compared by identity (==), unlike the other fields, which use equals.
		if (pos != other.pos)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// For ruleNumber 3, the exception flag set and forms {a}, this gives the category's text
		// followed by "{3}{EXC}:[a]". With rule 0 and no exception, it gives the category's text
		// followed by ":[a]".
		return getInflectionCategory().toString() + (ruleNumber == 0 ? "" : "{" + ruleNumber + "}")
				+ (isException ? "{EXC}" : "") + ":" + inflectionForms;
	}
}
