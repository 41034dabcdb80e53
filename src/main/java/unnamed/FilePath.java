/*
 * Represents a file path as a ByteString and supports splitting it into segments, finding its
 * parent, computing it relative to another path, resolving, and converting it to File, NIO Path or
 * String. Both '/' (47) and '\\' (92) act as separators, and a root prefix, whose length
 * PathSyntax.rootLength reports with -1 meaning none, is kept apart from the segments. Equality,
 * hashing and ordering use only the bytes, so "a/b" and "a\\b" are different values. A leading
 * drive letter with ':' is detected by volumeLetter and changes what parent returns.
 */
package unnamed;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import okio.ByteString;

public final class FilePath implements Comparable
{
    /**
     * Platform File.separator; relativeTo uses it only when neither path shows a separator style.
     */
    public static final String DIRECTORY_SEPARATOR;
    public final ByteString bytes;

    public FilePath(ByteString bytes)
    {
        this.bytes = bytes;
    }

    public final ArrayList segments()
    {
        ArrayList result = new ArrayList();
        // Segments begin after the root, and a '\\' directly after the root is skipped as well.
        int start = PathSyntax.rootLength(this);
        ByteString path = bytes;
        if (start == -1)
        {
            start = 0;
        }
        else if (start < path.e() && path.j(start) == 92)
        {
            start++;
        }
        int index = start;
        int end = path.e();
        while (start < end)
        {
            // Each '/' or '\\' closes the segment that began at index, so adjacent separators
            // produce a segment from an empty range.
            if (path.j(start) == 47 || path.j(start) == 92)
            {
                result.add(path.o(index, start));
                index = start + 1;
            }
            start++;
        }
        // The trailing piece is added only when bytes remain after the last separator, so a
        // trailing separator adds no segment.
        if (index < path.e())
        {
            result.add(path.o(index, path.e()));
        }
        return result;
    }

    public final FilePath parent()
    {
        ByteString dot = PathSyntax.DOT;
        ByteString path = bytes;

        // ".", "/" and "\\" have no parent and yield null.
        if (!ObjectChecks.areEqual(path, dot))
        {
            ByteString slash = PathSyntax.SLASH;
            if (ObjectChecks.areEqual(path, slash))
            {
                return null;
            }

            ByteString backslash = PathSyntax.BACKSLASH;
            if (ObjectChecks.areEqual(path, backslash))
            {
                return null;
            }

            ByteString dotDot = PathSyntax.DOT_DOT;
            path.getClass();
            dotDot.getClass();

            // A path that is ".." or ends in a separator followed by ".." also yields null, since
            // its parent cannot be found from the text alone.
            if (path.m(path.e() - dotDot.e(), dotDot, dotDot.e()) && (
                    path.e() == 2
                    || path.m(path.e() - 3, slash, 1)
                    || path.m(path.e() - 3, backslash, 1)))
            {
                return null;
            }

            int slashIndex = ByteString.l(path, slash);
            if (slashIndex == -1)
            {
                slashIndex = ByteString.l(path, backslash);
            }

            // Separator index 2 with a volume letter is the drive-root case such as "C:\\x": the
            // parent is built with bounds 0 and 3, and when path.e() is 3 the path is that root
            // itself and null is returned.
            if (slashIndex == 2 && volumeLetter() != null)
            {
                if (path.e() == 3)
                {
                    return null;
                }
                return new FilePath(ByteString.p(path, 0, 3, 1));
            }

            // Separator index 1 with a leading "\\" yields null.
            if (slashIndex == 1)
            {
                backslash.getClass();
                if (path.m(0, backslash, backslash.e()))
                {
                    return null;
                }
            }

            // With no separator and no volume letter the parent is "."; separator index 0 keeps
            // bounds 0 to 1, and any other index uses bounds 0 to slashIndex.
            if (slashIndex != -1 || volumeLetter() == null)
            {
                if (slashIndex == -1)
                {
                    return new FilePath(dot);
                }
                if (slashIndex == 0)
                {
                    return new FilePath(ByteString.p(path, 0, 1, 1));
                }
                return new FilePath(ByteString.p(path, 0, slashIndex, 1));
            }

            // A volume letter with no separator, as in "C:foo", gives bounds 0 and 2, and a path
            // where path.e() is 2, such as "C:", has no parent.
            if (path.e() == 2)
            {
                return null;
            }
            return new FilePath(ByteString.p(path, 0, 2, 1));
        }
        return null;
    }

    public final FilePath relativeTo(FilePath other)
    {
        other.getClass();
        ByteString basePath = other.bytes;
        FilePath prefix = null;
        FilePath root;
        int rootEnd;

        ByteString p = bytes;
        rootEnd = PathSyntax.rootLength(this);
        if (rootEnd == -1)
        {
            root = prefix;
        }
        else
        {
            root = new FilePath(p.o(0, rootEnd));
        }

        rootEnd = PathSyntax.rootLength(other);
        if (rootEnd == -1)
        {
            prefix = null;
        }
        else
        {
            prefix = new FilePath(basePath.o(0, rootEnd));
        }

        // Roots must match, with both absent counting as equal; otherwise the failure helper is
        // called, and null is returned only if that call comes back.
        if (!ObjectChecks.areEqual(root, prefix))
        {
            DeprecatedInstagram.fail("Paths of different roots cannot be relative to each other: ", this, " and ", other);
            return null;
        }

        ArrayList baseSegments = segments();
        ArrayList queryBaseSegments = other.segments();
        int index = 0;
        int commonSize = Math.min(baseSegments.size(), queryBaseSegments.size());
        // Counts the leading segments the two paths share.
        while (index < commonSize)
        {
            if (!ObjectChecks.areEqual(baseSegments.get(index), queryBaseSegments.get(index)))
                break;
            index++;
        }
        // When every shared segment matches and both byte strings agree in e(), the result is ".".
        if (index == commonSize && bytes.e() == basePath.e())
        {
            return VariantDelegate.resolvePath(".");
        }
        else if (queryBaseSegments.subList(index, queryBaseSegments.size()).indexOf(PathSyntax.DOT_DOT) != -1)
        {
            // A ".." left in other after the common part cannot be undone without knowing the
            // directory it names, so this case fails.
            DeprecatedInstagram.fail("Impossible relative path to resolve: ", this, " and ", other);
            return null;
        }
        else
        {
            ByteSink buffer = new ByteSink();
            ByteString separator;
            // The separator style comes from other first, then this, then the platform default.
            if ((separator = PathSyntax.separatorOf(other)) == null &&
                    (separator = PathSyntax.separatorOf(this)) == null)
            {
                separator = PathSyntax.separatorFor(DIRECTORY_SEPARATOR);
            }
            int bSize = queryBaseSegments.size();
            // Writes one ".." per leftover segment of other, then each leftover segment of this,
            // each followed by the separator; "a/b/c" relative to "a/d" shares 1 segment and
            // writes "../b/c/".
            for (int i1 = index; i1 < bSize; i1++)
            {
                buffer.write(PathSyntax.DOT_DOT);
                buffer.write(separator);
            }
            int gSize = baseSegments.size();
            for (int i1 = index; i1 < gSize; i1++)
            {
                buffer.write((ByteString) baseSegments.get(i1));
                buffer.write(separator);
            }
            return PathSyntax.toPath(buffer, false);
        }
    }

    @Override
    public final int compareTo(Object other)
    {
        // A non-FilePath argument throws ClassCastException; the order is that of the underlying
        // ByteString.
        FilePath otherPath = (FilePath) other;
        otherPath.getClass();
        return bytes.compareTo(otherPath.bytes);
    }

    public final FilePath resolve(FilePath other, boolean normalize)
    {
        other.getClass();
        return PathSyntax.resolve(this, other, normalize);
    }

    public final FilePath resolveString(String input)
    {
        input.getClass();
        ByteSink buffer = new ByteSink();
        buffer.writeUtf8(input);
        return PathSyntax.resolve(this, PathSyntax.toPath(buffer, false), false);
    }

    @Override
    public final boolean equals(Object other)
    {
        if (!(other instanceof FilePath)) return false;
        return ObjectChecks.areEqual(((FilePath) other).bytes, bytes);
    }

    public final Path toNioPath()
    {
        Path result = Paths.get(bytes.r());
        result.getClass();
        return result;
    }

    public final Character volumeLetter()
    {
        char letter;
        ByteString slash = PathSyntax.SLASH;
        ByteString path = bytes;
        // Requires ByteString.h to give -1 for SLASH, byte 1 to be ':' (58), and byte 0 to be an
        // ASCII letter, '{' and '[' being the characters just past 'z' and 'Z'; "c:" gives 'c'.
        if (ByteString.h(path, slash) == -1 &&
                path.e() >= 2 &&
                path.j(1) == 58 &&
                ((letter = (char) path.j(0)) >= 'a' && letter < '{' ||
                        letter >= 'A' && letter < '['))
        {
            return Character.valueOf(letter);
        }
        else
        {
            return null;
        }
    }

    @Override
    public final int hashCode()
    {
        return bytes.hashCode();
    }

    public final File toFile()
    {
        return new File(bytes.r());
    }

    @Override
    public final String toString()
    {
        return bytes.r();
    }

    static
    {
        String separator = File.separator;
        separator.getClass();
        DIRECTORY_SEPARATOR = separator;
    }
}
