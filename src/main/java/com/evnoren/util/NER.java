package com.evnoren.util;

/**
 * Fixed set of entity label constants, declared in this order.
 */
public enum NER {
	  LOC, PER, ORG, O, MISC,
	  IVA, EML, WEB, IFB, PSS, COF, CAI, PAT, TEL, MSI, MEI, NM,
	  TAR, IP4, IP6, MAC, HTW, ATW, DAT, GEO, CDC, CC, CDS, IND, CAP, ORA
}
