package com.brilalin.bizplay.collabo;

public final class BuildConfig {
}
