/*
 * A stateless factory that passes each component request's container straight to
 * FirestoreRegistrar and returns whatever object it builds.
 */
package app.firestore;

import com.google.firebase.firestore.FirestoreRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Builds the Firestore component through the registrar's factory lambda. */
public final class FirestoreComponentFactory implements ComponentFactory {

  /**
   * One shared instance serves every caller, since the factory keeps no state.
   */
  public static final FirestoreComponentFactory INSTANCE = new FirestoreComponentFactory();

  public static ComponentFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Object create(ComponentContainer container) {
    return FirestoreRegistrar._lambda$getComponents$0(container);
  }
}
