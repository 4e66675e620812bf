#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that Maven copied to target/aars (their classes
# into target/classes) and runs Debian's aapt over the app's resources and theirs, writing the R
# sources and the resource package (target/resources.ap_) that Robolectric loads.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r
res=()
pkgs=()
for aar in $t/aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_
