/*
 * Turns libcrf feature vector sequences into Mallet instances and copies Mallet results back onto
 * the original vectors. All conversions share one data alphabet and one label alphabet held as
 * fields, so each feature key and label keeps the same index from call to call. Calls with doGrow
 * true add unseen feature keys to the data alphabet. Calls with doGrow false leave it unchanged
 * and drop unseen keys.
 */
package de.zalronix.libcrf.mallet;

import cc.mallet.types.Alphabet;
import cc.mallet.types.ArraySequence;
import cc.mallet.types.AugmentableFeatureVector;
import cc.mallet.types.FeatureVectorSequence;
import cc.mallet.types.Instance;
import cc.mallet.types.Label;
import cc.mallet.types.LabelAlphabet;
import cc.mallet.types.LabelSequence;
import cc.mallet.types.Sequence;

import de.zalronix.libcrf.model.Dictionary;
import de.zalronix.libcrf.model.Feature;
import de.zalronix.libcrf.model.FeatureGroup;
import de.zalronix.libcrf.model.FeatureVector;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converter between the Mallet and the LibCRF object graph. Will translate
 * {@link FeatureVector} lists, with their {@link FeatureGroup}s, into Mallet instances.
 */
public class MalletStructureConverter implements Serializable {

  private static final Logger LOGGER = LoggerFactory.getLogger(MalletStructureConverter.class);

  private Alphabet dataAlphabet;
  private LabelAlphabet labelAlphabet;

  public MalletStructureConverter() {
    this.dataAlphabet = new Alphabet();
    this.labelAlphabet = new LabelAlphabet();
  }

  /**
   * doGrow only governs the data alphabet, while labels are always added to the label alphabet. If
   * any vector carries a label, the target is a LabelSequence over every position, and unlabelled
   * positions keep index 0. If none does, the target is null.
   */
  public Instance convertFeatureVectorListToInstance(List<FeatureVector> featureVectors, boolean doGrow) {
    AugmentableFeatureVector[] fvSequence = new AugmentableFeatureVector[featureVectors.size()];
    int[] labels = new int[featureVectors.size()];
    boolean labelPresent = false;
    int i = 0;
    for (FeatureVector fv : featureVectors) {
      fvSequence[i] = convertLibCRFFeatureVectorToMalletFeatureVector(fv, doGrow);
      if (fv.getLabel() != null) {
        labelPresent = true;
        labels[i] = getLabelAlphabet().lookupIndex(fv.getLabel(), true);
      }
      i++;
    }
    LabelSequence labelSequence = (labelPresent) ? new LabelSequence(getLabelAlphabet(), labels) : null;
    return new Instance(new FeatureVectorSequence(fvSequence), labelSequence, "", "");
  }

  /**
   * Single-vector form of the sequence conversion: the target is one Label, or null when the
   * vector has no label.
   */
  public Instance convertFeatureVectorToInstance(FeatureVector featureVector, boolean doGrow) {
    AugmentableFeatureVector malletVector = convertLibCRFFeatureVectorToMalletFeatureVector(featureVector, doGrow);
    Label label = null;
    if (featureVector.getLabel() != null) {
      label = getLabelAlphabet().lookupLabel(featureVector.getLabel(), true);
    }
    return new Instance(malletVector, label, "", "");
  }

  /**
   * Keys join group and feature name with an underscore, so group "pos" with feature "NN" gives
   * "pos_NN". With doGrow false, lookupIndex returns -1 for an unseen key, and that feature is
   * skipped.
   */
  private AugmentableFeatureVector convertLibCRFFeatureVectorToMalletFeatureVector(FeatureVector fv, boolean doGrow) {
    if (doGrow) {
      getDataAlphabet().startGrowth();
    } else {
      getDataAlphabet().stopGrowth();
    }
    AugmentableFeatureVector malletFeatureVector = new AugmentableFeatureVector(getDataAlphabet());
    Iterator<FeatureGroup> featureGroupIterator = fv.groupIterator();
    while (featureGroupIterator.hasNext()) {
      FeatureGroup featureGroup = featureGroupIterator.next();
      for (Feature feature : featureGroup.getFeatures()) {
        String key = featureGroup.getGroup() + "_" + feature.getName();
        if (getDataAlphabet().lookupIndex(key, doGrow) != -1) {
          malletFeatureVector.add(key, feature.getValue());
        } else {
          LOGGER.trace("Feature {} unknown will not be present in feature vector", key);
        }
      }
    }
    // Growth is always switched off on the way out, so the alphabet stays frozen until a later
    // call asks for growth again.
    getDataAlphabet().stopGrowth();
    return malletFeatureVector;
  }

  public Alphabet getDataAlphabet() {
    return dataAlphabet;
  }

  public LabelAlphabet getLabelAlphabet() {
    return labelAlphabet;
  }

  /**
   * Walks the length of original, so the target sequence must be at least that long. Each
   * element's toString becomes the label, and the given vectors are modified in place and
   * returned.
   */
  public List<FeatureVector> attachLabel(Instance instance, List<FeatureVector> original) {
    Sequence target = (Sequence) instance.getTarget();
    for (int i = 0; i < original.size(); i++) {
      original.get(i).setLabel(target.get(i).toString());
    }
    return original;
  }

  /**
   * Like attachLabel but sets predictions, and the target must be an ArraySequence or the cast
   * throws.
   */
  public List<FeatureVector> attachPrediction(Instance instance, List<FeatureVector> original) {
    ArraySequence target = (ArraySequence) instance.getTarget();
    for (int i = 0; i < original.size(); i++) {
      original.get(i).setPrediction(target.get(i).toString());
    }
    return original;
  }

  /**
   * Entries are added in index order from 0 to size minus one.
   */
  public Dictionary convertAlphabet(Alphabet alphabet) {
    Dictionary resultDictionary = new Dictionary();
    for (int index = 0; index < alphabet.size(); index++) {
      resultDictionary.add(alphabet.lookupObject(index));
    }
    return resultDictionary;
  }
}
