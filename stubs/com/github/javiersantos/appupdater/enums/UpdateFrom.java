// Stand-in for AppUpdater's update source (UpdateFrom): only the JSON file that this project uses
// (see com.github.javiersantos.appupdater.AppUpdater for its shape).
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    JSON
}
