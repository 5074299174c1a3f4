package com.evnoren.nasari.util;

/**
 * Calculate the specificity of a couple (word, concept).
 */
public class SpecificityCalculator {

	/**
	 * The calculator is a singleton object.
	 */
	private static SpecificityCalculator instance;

	private SpecificityCalculator() {
	};

	/**
	 * Get instance of the calculator.
	 * 
	 * @return the SpecificityCalculator instance.
	 */
	public static SpecificityCalculator getInstance() {
		// The lazy initialisation is unsynchronised, so concurrent first calls may each build an
		// instance.
		if (instance == null) {
			instance = new SpecificityCalculator();
		}
		return instance;
	}

	/**
	 * Calculate the factorial of a number by direct multiplication.
	 * 
	 * @param N
	 *            the factorial number
	 * @return N!
	 */
	private double factorial(long N) {
		double multi = 1;
		// The int counter means N above Integer.MAX_VALUE never terminates, and the result becomes
		// Infinity past 170.
		for (int i = 1; i <= N; i++) {
			multi *= i;
		}
		
		return multi;
	}

	/**
	 * Calculate logarithm of factorial using the Stirling approximation
	 * 
	 * @param n
	 *            the factorial number
	 * @return the estimated log(x!)
	 */
	private double stirling(long n) {
		/* 6.283184 approximates 2*pi */
		return n * Math.log(n) - n+ 0.5 * Math.log(6.283184 * n);
	}

	
	private static final double LOGE = Math.log10(Math.E);
	/* (non-javadoc) LOGE stands for the logarithm in base 10 of the number e */
	private static final long MAX_NUMBER = 10000000L; /* 10^7 */

	/**
	 * Calculate the specificity value of a (word, concept,subCorpus) couple.
	 * 
	 * @param vocabularySize
	 *            size of the vocabulary examined.
	 * @param specLim
	 *            constant used for the Stirling aproximation
	 * @param t
	 *            number of words in subCorpus.
	 * @param f
	 *            number of word in the full corpus.
	 * @param k
	 *            number of word in the concept.
	 * @return the specificity value calculated.
	 */
	public float specificity(long vocabularySize, long specLim, long t, long f, long k) {
		double arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9;
		double first_prod, tail, prob1, prob2, prob, fact_prod, stirling_prod;
		long counterk;

		
		stirling_prod = vocabularySize > specLim ? stirling(vocabularySize) : Math.log(factorial(vocabularySize));

		first_prod = 0;
		tail = 0.0;

		counterk = k;
		double expvalue = (double) (f * t) / vocabularySize;

		// When the expected count f*t/vocabularySize is not below the observed k, the method
		// returns 0 and skips the factorial terms entirely.
		if (!(expvalue < k)) {
			return (float) tail;
		}

		fact_prod = 0;
		prob = 0.0;
		/* calculate the logarithm of the factorials */
		arg1 = f > specLim ? stirling(f) : Math.log(factorial(f));
		arg2 = vocabularySize - f > specLim ? stirling(vocabularySize - f)
				: Math.log(factorial(vocabularySize - f));

		arg3 = t > specLim ? stirling(t) : Math.log(factorial(t));
		arg4 = vocabularySize - t > specLim ? stirling(vocabularySize - t)
				: Math.log(factorial(vocabularySize - t));

		arg5 = stirling_prod;
		arg6 = k > specLim ? stirling(k) : Math.log(factorial(k));
		arg7 = f - k > specLim ? stirling(f - k) : Math.log(factorial(f - k));
		arg8 = t - k > specLim ? stirling(t - k) : Math.log(factorial(t - k));
		// This is the count of words outside both f and t. It must not be negative, or the
		// factorial loop yields 1 and the log silently becomes 0.
		arg9 = vocabularySize - f - t + k > specLim ? stirling(vocabularySize - f - t + k)
				: Math.log(factorial(vocabularySize - f - t + k));

		// This is the natural log of the hypergeometric probability of exactly k shared words.
		// Multiplying by -LOGE converts it to a negated base-10 log.
		fact_prod = arg1 + arg2 + arg3 + arg4 - arg5 - arg6 - arg7 - arg8 - arg9;
		first_prod = -LOGE * fact_prod;

		/* calculate the other terms, and exponentiate */

		prob1 = 1.0;
		prob = 1.0;
		long minft = Math.min(f, t);

		// The loop sums the upper tail of the hypergeometric distribution, each term being the
		// ratio to the previous one. It stops at min(f, t), or once the sum reaches 10^7 times the
		// latest term.
		while (prob / prob1 < MAX_NUMBER && counterk <= minft) {
			prob2 = (prob1 * (f - counterk) * (t - counterk))
					/ ((counterk + 1) * (vocabularySize - f - t + counterk + 1));

			prob = prob + prob2;
			prob1 = prob2;

			counterk++;
		}
		// The result is -log10 of the tail probability P(X >= k). For example, a tail of 0.001
		// gives 3.
		tail = first_prod - (Math.log10(prob));

		return (float) tail;
	}

}
