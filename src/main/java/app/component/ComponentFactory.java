/*
 * Builds Firebase component instances from a container, picking one of two recipes by kind. Kind 0
 * yields a ComponentHolder made from the container's Context and its AnalyticsConnector provider.
 * Any other kind yields a DefaultHeartBeatController. The shared instances FIRST_FACTORY and
 * SECOND_FACTORY carry kinds 0 and 1, so choosing one of them chooses the recipe.
 */
package app.component;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.RestrictedComponentContainer;

import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import com.google.firebase.platforminfo.UserAgentPublisher;

public final class ComponentFactory implements com.google.firebase.components.ComponentFactory {
	public static final ComponentFactory FIRST_FACTORY = new ComponentFactory(0);
	public static final ComponentFactory SECOND_FACTORY = new ComponentFactory(1);
	/**
	 * Only 0 is tested, so 1 and, for example, 7 both take the heartbeat branch.
	 */
	public final int kind;

	public ComponentFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object create(ComponentContainer container) {
		// kind 0 delegates to the registrar, every other kind builds the controller
		switch (kind) {
			case 0:
				return new ComponentHolder(container.get(Context.class), container.getProvider(AnalyticsConnector.class));
			default:
				// This branch casts the container to RestrictedComponentContainer, so any other
				// container type throws ClassCastException. The controller gets the persistence
				// key of the container's FirebaseApp, the set of every registered
				// HeartBeatConsumer and a provider for UserAgentPublisher.
				RestrictedComponentContainer componentContainer;
				return new DefaultHeartBeatController((componentContainer = (RestrictedComponentContainer) container).get(Context.class), componentContainer.get(FirebaseApp.class).getPersistenceKey(), componentContainer.setOf(HeartBeatConsumer.class),
						componentContainer.getProvider(UserAgentPublisher.class));
		}
	}
}
