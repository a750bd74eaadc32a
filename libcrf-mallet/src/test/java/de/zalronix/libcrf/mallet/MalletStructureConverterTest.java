/*
 * Checks MalletStructureConverter, which turns libcrf FeatureVector sentences into MALLET
 * Instances and copies labels or predictions back onto them. Converting with labels on adds
 * feature names to the converter's data alphabet. Converting with labels off leaves the alphabet
 * as it is, so features not yet seen vanish. One converter carries its alphabet across calls, so
 * the order of conversions in the test decides what each vector holds.
 */
package de.zalronix.libcrf.mallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cc.mallet.types.ArraySequence;
import cc.mallet.types.FeatureVector;
import cc.mallet.types.FeatureVectorSequence;
import cc.mallet.types.Instance;
import cc.mallet.types.LabelSequence;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MalletStructureConverterTest {

  @Test
  public void convertsSequencesToInstances() {
    final MalletStructureConverter converter = new MalletStructureConverter();
    final Instance labelled = converter.convertFeatureVectorListToInstance(
        MalletCRFTest.sentence("the/DET", "cat/NOUN"), true);
    final LabelSequence labels = (LabelSequence) labelled.getTarget();
    assertEquals("NOUN", labels.getLabelAtPosition(1).toString());
    // MALLET feature names are group and value joined by an underscore, here "word_cat".
    assertTrue(((FeatureVectorSequence) labelled.getData()).get(1).contains("word_cat"));

    final Instance unlabelled = converter.convertFeatureVectorListToInstance(
        MalletCRFTest.sentence("the", "dog"), false);
    assertEquals(null, unlabelled.getTarget());
    // "dog" is not yet in the alphabet, so the second position's vector has no locations, and the
    // alphabet stays without it.
    assertEquals(0, ((FeatureVectorSequence) unlabelled.getData()).get(1).numLocations());
    assertFalse(converter.getDataAlphabet().contains("word_dog"));

    // This labelled conversion adds word_dog, which places it third in the alphabet after the,
    // cat.
    final Instance single = converter.convertFeatureVectorToInstance(
        MalletCRFTest.sentence("dog/VERB").get(0), true);
    assertTrue(((FeatureVector) single.getData()).contains("word_dog"));
    assertEquals("VERB", single.getTarget().toString());
    assertEquals(Arrays.<Object>asList("word_the", "word_cat", "word_dog"),
        converter.convertAlphabet(converter.getDataAlphabet()).getObjects());
  }

  @Test
  public void attachesLabelsAndPredictions() {
    final MalletStructureConverter converter = new MalletStructureConverter();
    final Instance instance = converter.convertFeatureVectorListToInstance(
        MalletCRFTest.sentence("the/DET", "cat/NOUN"), true);
    final List<de.zalronix.libcrf.model.FeatureVector> plain = MalletCRFTest.sentence("the", "cat");
    // The instance's label sequence is copied position by position onto the plain vectors.
    converter.attachLabel(instance, plain);
    assertEquals("NOUN", plain.get(1).getLabel());

    // The instance's data is null and its target is a two-element sequence; element i becomes the
    // prediction of vector i.
    converter.attachPrediction(new Instance(null, new ArraySequence<String>(new String[] { "X", "Y" }), "", ""),
        plain);
    assertEquals("Y", plain.get(1).getPrediction());
  }
}
