package de.zalronix.libcrf.training;

/**
 * Interface for special classes that implement the gradient descent method
 *
 */
public interface GradientDescentMethod {

	/**
	 * Implements the actual gradient descent algorithm
	 *
	 * @param epsilon the learning step rate
	 * @param weights the weights
	 * @param gradient the current gradient
	 * @return boolean true if continue, false if stop iterating
	 * @throws GradientDescentException
	 */
	boolean gradientDescent(double epsilon, double[] weights,
			double[] gradient)
	throws GradientDescentException;

	/**
	 * Returns the solution accuracy
	 *
	 * @return the gradient descent solution accuracy
	 */
	double getSolutionAccuracy();

	/**
	 * Sets the solution accuracy
	 *
	 * @param solutionAccuracy
	 */
	void setSolutionAccuracy(double solutionAccuracy);
}
