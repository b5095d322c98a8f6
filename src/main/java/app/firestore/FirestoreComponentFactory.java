package app.firestore;

import com.google.firebase.firestore.FirestoreRegistrar;

import i5.e_2;
import i5.h_2;

/** Builds the Firestore component through the registrar's factory lambda. */
public final class FirestoreComponentFactory implements h_2 {

  /**
   * Holds no state, so this single shared instance can serve every container.
   */
  public static final FirestoreComponentFactory INSTANCE = new FirestoreComponentFactory();

  public static h_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(e_2 container) {
    return FirestoreRegistrar._lambda$getComponents$0(container);
  }
}
