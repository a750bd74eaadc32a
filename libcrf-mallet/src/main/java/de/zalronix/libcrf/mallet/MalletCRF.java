package de.zalronix.libcrf.mallet;

import cc.mallet.fst.CRFTrainerByL1LabelLikelihood;
import cc.mallet.fst.CRFTrainerByLabelLikelihood;
import cc.mallet.fst.CRFTrainerByStochasticGradient;
import cc.mallet.fst.Transducer;
import cc.mallet.fst.semi_supervised.CRFTrainerByEntropyRegularization;
import cc.mallet.types.Instance;
import cc.mallet.types.InstanceList;

import de.zalronix.libcrf.CRF;
import de.zalronix.libcrf.inference.Inferencer;
import de.zalronix.libcrf.inference.NullInferencer;
import de.zalronix.libcrf.model.Dictionary;
import de.zalronix.libcrf.model.FeatureVector;
import de.zalronix.libcrf.training.NullTrainer;
import de.zalronix.libcrf.training.Trainer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.List;

/**
 * Wraps the Mallet CRF implementation to expose the CRF interface.
 *
 * @see CRF
 */
public class MalletCRF implements CRF, Serializable {

  private static final long serialVersionUID = 5719592326079559071L;

  public enum TrainingMethod {
    LABEL_LIKELIHOOD, STOCHASTIC_GRADIENT, LABEL_LIKELIHOOD_L1_NORM, ENTROPY_REGULARIZATION
  }

  private Transducer transducer;
  private cc.mallet.fst.CRF crf;
  /**
   * Training instances are not serialized. A deserialized object keeps its transducer and
   * alphabets, so it can run inference, and gets a new empty list over those alphabets, so it can
   * take new sequences and be trained again.
   */
  private transient InstanceList instanceList;
  private MalletStructureConverter converter = new MalletStructureConverter();
  private double sigmaSquare;

  private final TrainingMethod trainingMethod;

  public MalletCRF(TrainingMethod trainingMethod) {
    this.instanceList = new InstanceList(converter.getDataAlphabet(), converter.getLabelAlphabet());
    this.trainingMethod = trainingMethod;
    sigmaSquare = 10d;
  }

  private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    this.instanceList = new InstanceList(converter.getDataAlphabet(), converter.getLabelAlphabet());
  }

  @Override
  public boolean train() {
    // Each call builds a new CRF from the current alphabets, so retraining drops earlier weights.
    // States are built only from labels already in the label alphabet, so add all training
    // instances first.
    this.crf = new cc.mallet.fst.CRF(converter.getDataAlphabet(), converter.getLabelAlphabet());
    crf.addFullyConnectedStatesForLabels();
    crf.addStartState();
    boolean exceptionOccurred = false;
    switch (trainingMethod) {
      case ENTROPY_REGULARIZATION:
        CRFTrainerByEntropyRegularization trainerByEntropyRegularization
            = new CRFTrainerByEntropyRegularization(crf);
        // The labelled sequences also serve as the unlabelled set of the entropy term.
        trainerByEntropyRegularization.train(instanceList, instanceList, Integer.MAX_VALUE);
        exceptionOccurred = !trainerByEntropyRegularization.getOptimizer().isConverged();
        transducer = trainerByEntropyRegularization.getTransducer();
        break;
      case LABEL_LIKELIHOOD_L1_NORM:
        // The second argument is the L1 penalty weight.
        CRFTrainerByL1LabelLikelihood trainerByL1LabelLikelihood = new CRFTrainerByL1LabelLikelihood(crf, 0.75);
        trainerByL1LabelLikelihood.train(instanceList);
        exceptionOccurred = !trainerByL1LabelLikelihood.getOptimizer().isConverged();
        transducer = trainerByL1LabelLikelihood.getTransducer();
        break;
      case STOCHASTIC_GRADIENT:
        // The second argument is the learning rate.
        CRFTrainerByStochasticGradient trainerByStochasticGradient = new CRFTrainerByStochasticGradient(crf, 1d);
        // This trainer has no optimizer, so an exception leaves train() by itself.
        trainerByStochasticGradient.train(instanceList);
        transducer = trainerByStochasticGradient.getTransducer();
        break;
      default:
        CRFTrainerByLabelLikelihood trainerByLabelLikelihood = new CRFTrainerByLabelLikelihood(crf);
        // sigmaSquare affects only this branch; the other training methods ignore it.
        trainerByLabelLikelihood.setGaussianPriorVariance(sigmaSquare);
        trainerByLabelLikelihood.train(instanceList);
        exceptionOccurred = !trainerByLabelLikelihood.getOptimizer().isConverged();
        transducer = trainerByLabelLikelihood.getTransducer();
        break;
    }
    // The optimizing trainers run until their optimizer converges or stops on an exception, so
    // one that did not converge was stopped by an exception.
    // Returns true only if the optimizer reported no exception, whatever the trained result.
    return !exceptionOccurred;
  }

  @Override
  public List<FeatureVector> inference(List<FeatureVector> inputSequence) {
    // With growth off, features not seen in training are dropped. Predictions are written into the
    // given FeatureVector objects, and the same list is returned. The transducer is set only by
    // train, so train must run first.
    Instance instance = converter.convertFeatureVectorListToInstance(inputSequence, false);
    transducer.label(instance);
    return converter.attachPrediction(instance, inputSequence);
  }

  @Override
  public void addTrainingInstance(List<FeatureVector> featureVectors) {
    // Training input grows both the data alphabet and the label alphabet.
    Instance instance = converter.convertFeatureVectorListToInstance(featureVectors, true);
    instanceList.add(instance);
  }

  @Override
  public void setTrainingInstances(List<List<FeatureVector>> trainingInstances) {
    for (List<FeatureVector> instance : trainingInstances) {
      addTrainingInstance(instance);
    }
  }

  /**
   * The argument is ignored, and getTrainer always returns NullTrainer.INSTANCE.
   */
  @Override
  public void setTrainer(Trainer trainer) {
    // Currently unsupported
  }

  @Override
  public Trainer getTrainer() {
    return NullTrainer.INSTANCE;
  }

  /**
   * The argument is ignored, and getInferencer always returns NullInferencer.INSTANCE.
   */
  @Override
  public void setInferencer(Inferencer inferencer) {
    // Currently unsupported
  }

  @Override
  public Inferencer getInferencer() {
    return NullInferencer.INSTANCE;
  }

  @Override
  public double[] getFeatureWeights() {
    // The crf field is set only by train, so train must run first.
    double[] weights = new double[crf.getParameters().getNumFactors()];
    crf.getParameters().getParameters(weights);
    return weights;
  }

  @Override
  public void setFeatureWeights(double[] featureWeights) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setFeatureWeights(double featureWeight) {
    throw new UnsupportedOperationException();
  }

  /**
   * The variance of the zero-mean Gaussian prior used for regularization.
   *
   * @param sigmaSquare The squared sigma value of the prior. Default 10
   */
  public void setSigmaSquare(double sigmaSquare) {
    this.sigmaSquare = sigmaSquare;
  }

  public double getSigmaSquare() {
    return sigmaSquare;
  }

  public Dictionary getLabelDictionary() {
    return converter.convertAlphabet(converter.getLabelAlphabet());
  }

  public Dictionary getObservationDictionary() {
    return converter.convertAlphabet(converter.getDataAlphabet());
  }

  @Override
  public String toString() {
    StringWriter buffer = new StringWriter();
    PrintWriter printWriter = new PrintWriter(buffer);
    printWriter.printf("Training method: %s\n", trainingMethod);
    // Before training only the method line is printed.
    if (crf != null) {
      crf.print(printWriter);
    }
    printWriter.flush();
    return buffer.toString();
  }

}
