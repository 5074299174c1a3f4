package com.evnoren.util;

/**
 * Single categories carry a one-letter tag. Combined categories use the no-argument constructor,
 * so their tag stays the zero char.
 */
public enum UniversalPOS implements POS {
  ADJ('a'),  // -adjectival
  ADV('r'),  // -adverbial
  ADP('p'),  // -adpositional
  AUX('v'),  // -auxiliary
  CCONJ('c'),  // -conjunction
  DET('d'),  // -determiner
  INTJ('i'),  // -interjection
  NUM('u'),  // -number
  NOUN('n'),  // -nominal
  PROPN('n'),  // -proper nouns
  PRON('o'),  // -pronoun
  PART('l'),  // -particle
  PUNCT('t'),  // -punctuation
  SCONJ('c'),  // -conjunction
  SYM('s'),  // -symbol
  VERB('v'),  // -verbal
  X('x'),  // -other
  ADJ_ADP,  // -adjectival + adpositional
  ADJ_PRON,  // -adjectival + pronoun
  ADP_ADJ,  // -adpositional + adjectival
  ADP_ADP,  // -adpositional + adpositional
  ADP_CCONJ,  // -adpositional + conjunction 
  ADP_DET,  // -adpositional + determiner
  ADP_NOUN,  // -adpositional + nominal
  ADP_NUM,  // -adpositional + number
  ADP_PART,  // -adpositional + particle
  ADP_PRON,  // -adpositional + pronoun
  ADP_PROPN,  // -adpositional + proper noun
  ADP_X,  // -adpositional + other
  ADV_PRON,  // -adverbial + pronoun
  AUX_PRON,  // -auxiliary + pronoun
  CCONJ_ADJ,  // -conjunction + adjectival
  CCONJ_ADP,  // -conjunction + adpositional
  CCONJ_ADV,  // -conjunction + adverbial
  CCONJ_AUX,  // -conjunction + auxiliary
  CCONJ_CCONJ,  // -conjunction + conjunction
  CCONJ_DET,  // -conjunction + determiner
  CCONJ_INTJ,  // -conjunction + interjection
  CCONJ_NOUN,  // -conjunction + nominal
  CCONJ_NUM,  // -conjunction + number
  CCONJ_PART,  // -conjunction + particle
  CCONJ_PRON,  // -conjunction + pronoun
  CCONJ_PROPN,  // -conjunction + proper noun
  CCONJ_VERB,  // -conjunction + verbal
  CCONJ_X,  // -conjunction + other
  NOUN_ADJ,  // -nominal + adjectival
  NOUN_NOUN,  // -nominal + nominal
  NOUN_PRON,  // -nominal + pronoun
  NOUN_PUNCT, // -nominal + punctuation
  PART_ADJ,  // -particle + adjectival
  PART_ADV,  // -particle + adverbial
  PART_AUX,  // -particle + auxiliary
  PART_NOUN,  // -particle + nominal
  PART_PART,  // -particle + particle
  PART_PRON,  // -particle + pronoun
  PART_VERB,  // -particle + verbal
  PRON_PRON,  // -pronoun + pronoun
  PRON_VERB,  // -pronoun + verb
  VERB_ADP,  // -verbal + adpositional
  VERB_ADV,  // -verbal + adverbial
  VERB_PRON,  // -verbal + pronoun
  X_NOUN,  // -other + nominal
  X_PRON,  // -other + pronoun
  X_X,  // -other + other
  VERB_NOUN,  // -verb + noun
  PROPN_DET; // -proper noun + determiner
  private char tag;
  
  UniversalPOS() {
	  
  }
  
  UniversalPOS(char tag) {
	  this.tag = tag;
  }

  public char getTag() {
	return tag;
  }
  
  /**
   * Overloads the valueOf(String) every enum gets. Shared tags resolve to one constant: 'v' gives
   * VERB, 'n' gives NOUN and 'c' gives CCONJ. Unlisted chars, the zero tag among them, give null.
   * So valueOf(p.getTag()) does not return p for AUX, PROPN, SCONJ or any combined constant.
   */
  public static UniversalPOS valueOf(char tag) {
	switch (tag) {
	case 'a': return ADJ;
	case 'r': return ADV;
	case 'p': return ADP;
	case 'c': return CCONJ;
	case 'v': return VERB;
	case 'd': return DET;
	case 'i': return INTJ;
	case 'u': return NUM;
	case 'n': return NOUN;
	case 'o': return PRON;
	case 'l': return PART;
	case 't': return PUNCT;
	case 's': return SYM;
	case 'x': return X;
	default: return null;
	}
  }
}
