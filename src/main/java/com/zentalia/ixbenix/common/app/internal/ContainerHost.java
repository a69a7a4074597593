package com.zentalia.ixbenix.common.app.internal;

/** An activity that hosts the common-kit pages in one container. */
public interface ContainerHost extends FragmentContainer {
}
