package de.zalronix.libcrf.training;

/**
 * Thrown by a {@link GradientDescentMethod} when the descent cannot go on.
 */
public class GradientDescentException extends Exception {

	private static final long serialVersionUID = 1L;
}
