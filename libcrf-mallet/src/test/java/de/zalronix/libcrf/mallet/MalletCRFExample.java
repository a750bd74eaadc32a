/*
 * Trains a conditional random field on a file of word/LABEL sentences, then tags a second file
 * with it, printing each line as word/PREDICTION. Each training line becomes a list of
 * FeatureVector, each with a single "word" feature and a label. That list is handed to the
 * MalletCRF, which must be trained before inference runs on the plain sentences of args[1]. The
 * training method is picked by enum name from args[2].
 */
package de.zalronix.libcrf.mallet;

import de.zalronix.libcrf.model.FeatureVector;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Example: trains a MalletCRF on a file of tagged sentences (one a line, tokens "word/LABEL") and
 * prints each sentence of a file of plain sentences as "word/PREDICTION".
 *
 * Arguments: training file, file to tag, TrainingMethod name.
 */
public class MalletCRFExample {

  public static void main(final String[] args) throws IOException {
    final List<List<FeatureVector>> training = new ArrayList<List<FeatureVector>>();
    for (final String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
      final List<FeatureVector> sentence = new ArrayList<FeatureVector>();
      for (final String token : line.trim().split("\\s+")) {
        // lastIndexOf keeps earlier slashes in the word, so "1/2/NUM" gives word "1/2" and label
        // "NUM". The test slash > 0 drops tokens with no slash (-1) or with an empty word (0).
        final int slash = token.lastIndexOf('/');
        if (slash > 0) {
          final FeatureVector vector = new FeatureVector().add("word", token.substring(0, slash));
          vector.setLabel(token.substring(slash + 1));
          sentence.add(vector);
        }
      }
      // A blank line splits to one empty token, which yields no vector, so blank lines add no
      // sentence.
      if (!sentence.isEmpty()) {
        training.add(sentence);
      }
    }
    // An unknown method name makes valueOf throw IllegalArgumentException before any training
    // happens.
    final MalletCRF crf = new MalletCRF(MalletCRF.TrainingMethod.valueOf(args[2]));
    crf.setTrainingInstances(training);
    crf.train();

    for (final String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
      if (line.trim().isEmpty()) {
        continue;
      }
      final List<FeatureVector> sentence = new ArrayList<FeatureVector>();
      for (final String word : line.trim().split("\\s+")) {
        sentence.add(new FeatureVector().add("word", word));
      }
      final StringBuilder tagged = new StringBuilder();
      for (final FeatureVector vector : crf.inference(sentence)) {
        // This puts a space before every token except the first.
        tagged.append(tagged.length() == 0 ? "" : " ");
        // The cast fixes which append overload takes the generic prediction.
        tagged.append(vector.getValues("word").get(0)).append('/').append((Object) vector.getPrediction());
      }
      System.out.println(tagged);
    }
  }
}
