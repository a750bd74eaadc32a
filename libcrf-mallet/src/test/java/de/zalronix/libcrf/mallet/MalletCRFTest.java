/*
 * Exercises MalletCRF end to end on four DET NOUN VERB sentences. The tests cover training with
 * every TrainingMethod, tagging, inspecting dictionaries and weights, Java serialization, and the
 * null components handed out once the trainer is switched off. The helpers build sentences from
 * word/LABEL tokens and load the corpus through both setTrainingInstances and addTrainingInstance.
 * They then read predictions back from the vectors that inference returns.
 */
package de.zalronix.libcrf.mallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.zalronix.libcrf.features.NullFeatureFunction;
import de.zalronix.libcrf.inference.NullInferencer;
import de.zalronix.libcrf.model.FeatureVector;
import de.zalronix.libcrf.training.NullTrainer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MalletCRFTest {

  /**
   * Every three-word test sentence is expected to get this tag sequence, which follows the pattern
   * of the corpus.
   */
  private static final List<Object> DET_NOUN_VERB = Arrays.<Object>asList("DET", "NOUN", "VERB");

  /**
   * Tokens "word/LABEL" give labelled vectors, plain words unlabelled ones.
   */
  static List<FeatureVector> sentence(final String... tokens) {
    final List<FeatureVector> sentence = new ArrayList<FeatureVector>();
    for (final String token : tokens) {
      // A token without a slash gives a single part and stays unlabelled. Every slash splits here,
      // so "a/b/C" would be labelled "b".
      final String[] parts = token.split("/");
      final FeatureVector vector = new FeatureVector().add("word", parts[0]);
      if (parts.length > 1) {
        vector.setLabel(parts[1]);
      }
      sentence.add(vector);
    }
    return sentence;
  }

  /**
   * Three sentences arrive through setTrainingInstances and a fourth through addTrainingInstance,
   * so both paths feed the corpus. The model comes back untrained.
   */
  private static MalletCRF withTrainingData(final MalletCRF.TrainingMethod method) {
    final MalletCRF crf = new MalletCRF(method);
    crf.setTrainingInstances(Arrays.asList(sentence("the/DET", "cat/NOUN", "eats/VERB"),
        sentence("a/DET", "dog/NOUN", "runs/VERB"), sentence("the/DET", "dog/NOUN", "sleeps/VERB")));
    crf.addTrainingInstance(sentence("a/DET", "cat/NOUN", "runs/VERB"));
    return crf;
  }

  /**
   * The words are passed plain, so the vectors carry no label and only predictions are read, in
   * sentence order.
   */
  private static List<Object> tags(final MalletCRF crf, final String... words) {
    final List<Object> tags = new ArrayList<Object>();
    for (final FeatureVector vector : crf.inference(sentence(words))) {
      tags.add(vector.getPrediction());
    }
    return tags;
  }

  /**
   * The initial weights of the states that cannot start a sequence are infinite; they are left out.
   */
  private static double largestWeight(final MalletCRF crf) {
    // Because the maximum starts at 0, an empty or all-infinite weight array yields 0.
    double largest = 0;
    for (final double weight : crf.getFeatureWeights()) {
      largest = Double.isInfinite(weight) ? largest : Math.max(largest, Math.abs(weight));
    }
    return largest;
  }

  @Test
  public void trainsWithEachMethod() {
    // train() must return true for every method except ENTROPY_REGULARIZATION. Each model, that
    // one included, must still tag "a cat eats", which is not a corpus sentence.
    for (final MalletCRF.TrainingMethod method : MalletCRF.TrainingMethod.values()) {
      final MalletCRF crf = withTrainingData(method);
      // Entropy regularization's optimizer stops on a line search exception with this data.
      assertEquals(method.name(), method != MalletCRF.TrainingMethod.ENTROPY_REGULARIZATION, crf.train());
      assertEquals(method.name(), DET_NOUN_VERB, tags(crf, "a", "cat", "eats"));
    }
  }

  @Test
  public void tagsSequencesDroppingUnseenFeatures() {
    final MalletCRF crf = withTrainingData(MalletCRF.TrainingMethod.LABEL_LIKELIHOOD);
    crf.train();
    // The size is recorded so the test can show that tagging the unseen word "zebra" leaves the
    // observation dictionary unchanged.
    final int observations = crf.getObservationDictionary().size();
    final List<FeatureVector> sentence = sentence("the", "zebra", "runs");
    // Inference must return the very list it was given, with predictions written into its vectors.
    assertSame(sentence, crf.inference(sentence));
    assertEquals(DET_NOUN_VERB, Arrays.asList(sentence.get(0).getPrediction(), sentence.get(1).getPrediction(),
        sentence.get(2).getPrediction()));
    assertEquals(observations, crf.getObservationDictionary().size());
  }

  @Test
  public void inspectsTrainedModel() {
    final MalletCRF crf = withTrainingData(MalletCRF.TrainingMethod.LABEL_LIKELIHOOD);
    final String untrained = crf.toString();
    // Before training, toString names only the training method.
    assertEquals("Training method: LABEL_LIKELIHOOD\n", untrained);
    crf.train();
    assertTrue(crf.toString().length() > untrained.length());
    // Labels appear in first-seen order. Observation keys join group and value with an underscore,
    // as in "word_cat".
    assertEquals(DET_NOUN_VERB, crf.getLabelDictionary().getObjects());
    assertTrue(crf.getObservationDictionary().containsObject("word_cat"));
    final double looseWeight = largestWeight(crf);

    // Retraining with sigma square 0.01 must give a smaller largest finite weight than the first
    // training did.
    crf.setSigmaSquare(0.01);
    crf.train();
    assertTrue(largestWeight(crf) < looseWeight);
  }

  @Test
  public void savedModelTagsTheSameAndTrainsAgain() throws Exception {
    final MalletCRF crf = withTrainingData(MalletCRF.TrainingMethod.LABEL_LIKELIHOOD);
    crf.train();
    // The trained model takes an in-memory round trip through Java serialization. The restored
    // copy must tag like the original.
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(crf);
    out.close();
    final MalletCRF restored = (MalletCRF) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))
        .readObject();
    assertEquals(tags(crf, "the", "dog", "eats"), tags(restored, "the", "dog", "eats"));

    // The words "bird" and "sings" enter only through this instance, so correct tags show the
    // restored model can be retrained.
    restored.addTrainingInstance(sentence("a/DET", "bird/NOUN", "sings/VERB"));
    assertTrue(restored.train());
    assertEquals(DET_NOUN_VERB, tags(restored, "a", "bird", "sings"));
  }

  @Test
  public void handsOutSwitchedOffComponents() {
    final MalletCRF crf = new MalletCRF(MalletCRF.TrainingMethod.LABEL_LIKELIHOOD);
    // After the trainer is set to null, the getters return shared null-object singletons instead
    // of null, for the inferencer as well.
    crf.setTrainer(null);
    assertSame(NullTrainer.INSTANCE, crf.getTrainer());
    assertSame(NullInferencer.INSTANCE, crf.getInferencer());
    // The null inferencer accepts null and returns an empty array.
    assertEquals(0, crf.getInferencer().inference(null).length);
    assertEquals(0, crf.getTrainer().getMaximumIterations());
    assertFalse(crf.getTrainer().getFeatureGenerator().iterator().hasNext());
    assertSame(NullFeatureFunction.INSTANCE, crf.getTrainer().getFeatureGenerator().getFeature(3));
    assertEquals(-1, NullFeatureFunction.INSTANCE.getFeatureIndex());
    assertTrue(crf.getTrainer().getStateGenerator().getStates().isEmpty());
    assertNull(crf.getInferencer().getStateGenerator().getStateByLabel("DET"));
  }
}
